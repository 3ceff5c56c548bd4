/*
 * Guards intercepted routes by checking the appId, timestamp and signature headers in a fixed
 * order: presence, known appId, signature, then age. Each failure writes a JSON InterfaceResult
 * with its own code (500001 to 500004), sets HTTP 403 and returns false, which stops the handler.
 * Only a request that passes every step reaches the controller.
 */
package cn.net.brivedex.ocr.interceptor;

import cn.net.brivedex.common.result.InterfaceResult;
import cn.net.brivedex.common.util.StringUtil;
import cn.net.brivedex.ocr.storage.AppIdSecret;
import cn.net.brivedex.ocr.util.Signature;

import com.alibaba.fastjson2.JSON;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * @desc: 拦截器
 */
@Component
public class SignInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        InterfaceResult result = new InterfaceResult();
        // Encoding and content type are set before any write, so the Chinese messages in the error
        // body are sent as UTF-8.
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html;charset=UTF-8");

        // Auth
        String appId = request.getHeader("appId");
        String timestampStr = request.getHeader("timestamp");
        String signature = request.getHeader("signature");

        if(StringUtil.isBlank(appId) || StringUtil.isBlank(timestampStr) || StringUtil.isBlank(signature)){
            response.setStatus(HttpStatus.FORBIDDEN.value());
            result.setCode("500001");
            result.setMsg("参数错误");
            response.getWriter().println(JSON.toJSONString(result));
            return false;
        }

        // Null comes back for any appId other than the configured one, and the blank check turns
        // that into 500002.
        String appSecret = AppIdSecret.getSecret(appId);

        if(StringUtil.isBlank(appSecret)){
            response.setStatus(HttpStatus.FORBIDDEN.value());
            result.setCode("500002");
            result.setMsg("账号不存在");
            response.getWriter().println(JSON.toJSONString(result));
            return false;
        }


        // 签名表达式:       appid   appSecret     requstTime
        String origin = appId+"\n"+appSecret+"\n"+timestampStr;

        // 签名验证
        if(!Signature.verify(appSecret,origin,signature)){
            response.setStatus(HttpStatus.FORBIDDEN.value());
            result.setCode("500003");
            result.setMsg("签名错误");
            response.getWriter().println(JSON.toJSONString(result));
            return false;
        }

        // 请求时间验证
        long timestamp = Long.parseLong(timestampStr) ;
        long timeDifference = 10*60*1000 ;  // 10分钟，毫秒
        // Accepts timestamps up to 10 minutes in the past or the future; e.g. 600000 ms off
        // passes, while 600001 ms fails with 500004.
        if(Math.abs(System.currentTimeMillis() -timestamp)>timeDifference){
            response.setStatus(HttpStatus.FORBIDDEN.value());
            result.setCode("500004");
            result.setMsg("签名过期");
            response.getWriter().println(JSON.toJSONString(result));
            return false;
        }


        return true;
    }




}
