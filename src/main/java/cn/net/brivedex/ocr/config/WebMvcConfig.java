/*
 * Registers SignInterceptor for every request path except the documentation, static, /getSecret
 * and /hello routes, so calls such as /idcard/front must carry valid signing headers. Because the
 * class extends WebMvcConfigurationSupport, Spring Boot's own MVC auto-configuration backs off and
 * this class supplies the MVC setup.
 */
package cn.net.brivedex.ocr.config;

import cn.net.brivedex.ocr.interceptor.SignInterceptor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

/**
 * @description: 自定义拦截器
 *  - addInterceptors 添加自定义的拦截器
 */
@Configuration
public class WebMvcConfig extends WebMvcConfigurationSupport {

    // 签名拦截器
    @Resource
    private SignInterceptor signInterceptor;


    /**
     * 添加自定义的拦截器
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 2、不需要拦截的地址
        List<String> excludedList = new ArrayList();
        // 2.1 swagger设置
        excludedList.add("/swagger-ui.html");
        excludedList.add("/swagger-ui.html/**");
        excludedList.add("/webjars/**");
        excludedList.add("/swagger/**");
        excludedList.add("/doc.html");
        excludedList.add("/doc.html/**");
        excludedList.add("/swagger-resources/**");
        excludedList.add("/v2/**");
        excludedList.add("/favicon.ico");
        // /getSecret is excluded so it can be reached without signing headers.
        excludedList.add("/getSecret");
        excludedList.add("/hello/**");

        // 3、注册到springMVC中
        registry.addInterceptor(signInterceptor)
                // 拦截所有路径
                .addPathPatterns("/**")
                // 排除不拦截路径
                .excludePathPatterns(excludedList);
        super.addInterceptors(registry);

    }

}
