/*
 * Accepts an uploaded identity-card front image, runs it through OcrService and scans the
 * recognized text line by line for an ID number. Spaces are removed from each line and its digit
 * runs are joined. A line that yields more than 15 digits is stored under "idNum", and later lines
 * overwrite earlier ones. The response wraps that map with a success or error code and the elapsed
 * time.
 */
package cn.net.brivedex.ocr.controller;

import cn.net.brivedex.common.io.ReadLineUtil;
import cn.net.brivedex.common.result.InterfaceResult;
import cn.net.brivedex.common.util.StringUtil;
import cn.net.brivedex.ocr.service.OcrService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 身份证接口
 */
@Controller
@RequestMapping("/idcard")
public class IdcardController {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private OcrService ocrService;

    /**
     * 接口响应
     */
    @ResponseBody
    @GetMapping("/index")
    public ResponseEntity<String> index() {
        // GET /idcard/index is not excluded in WebMvcConfig, so even this check needs signing
        // headers.
        return new ResponseEntity("success", HttpStatus.OK);
    }

    /**
     * 解析身份证正面
     */
    @ResponseBody
    @PostMapping(value = "/front", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public InterfaceResult<Map> front(@RequestParam("file") MultipartFile file) {
        InterfaceResult interfaceResult = new InterfaceResult();
        // Starts as success; only an exception from recognition or parsing switches it to the
        // error code below.
        interfaceResult.setCode(interfaceResult.defaultSuccessCode());
        interfaceResult.setMsg(interfaceResult.defaultSuccessMsg());
        logger.debug("开始解析身份证正面: ==================================={} {}",file.getName(),file.getSize());

        // If no line qualifies, the map stays empty and the response carries no idNum key at all.
        Map<String, Object> map = new HashMap();

        try{
            // 文字识别
            String result = ocrService.recognizeText(file);

            // 行信息
            List<String> list = ReadLineUtil.readStr(result);

            for(int i = 0;i<list.size(); i++ ){
                // 行数据
                String s = list.get(i);
                logger.debug("第 {} 行数据： {}",i,s);
                // Removes only ASCII spaces, so digits split by OCR spacing join into one run
                // before matching.
                s = s.replaceAll(" ","");

                // 匹配身份证
                String idcardNo = this.getIdcardNo(s);

                // 验证身份证号是否合法
                if(StringUtil.isNotBlank(idcardNo) && idcardNo.length()>15){

                    // 超长时截取末尾18位
                    if(s.length()>18){
                        // Cuts from the spaceless line, not from the joined digits, so a trailing
                        // letter survives: the 20-character example above becomes
                        // "12345619900101123X".
                        idcardNo = s.substring(s.length()-18);
                    }

                    map.put("idNum",idcardNo);
                    logger.info("已解析到的身份证号是：{}",idcardNo);
                }else{
                    logger.info("未解析到的身份证号是：{}",idcardNo);
                }

            }
        } catch (Exception e) {
            interfaceResult.setCode(interfaceResult.defaultErrorCode());
            interfaceResult.setMsg(interfaceResult.defaultErrorMsg());
            // On failure idNum is present as an empty string, unlike the no-match case, where the
            // key is absent.
            map.put("idNum","");
            logger.error("解析身份证正面", e);
        }


        interfaceResult.setData(map);
        // Elapsed milliseconds since the start time that InterfaceResult reports.
        interfaceResult.setConsumeTime(System.currentTimeMillis()-interfaceResult.getStartTime());
        logger.debug("结束解析身份证正面: ==================================={}",map);
        return interfaceResult;
    }

    /**
     * 获取身份证信息：拼接行内所有数字
     */
    private String getIdcardNo(String s) {
        // Compiled on each call; a line with no digits returns "", which isNotBlank then rejects.
        String pattern = "\\d+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(s);
        StringBuffer idcardNo = new StringBuffer();
        while(m.find()) {
            String number = m.group();
            idcardNo.append(number);
        }
        return idcardNo.toString();
    }
}
