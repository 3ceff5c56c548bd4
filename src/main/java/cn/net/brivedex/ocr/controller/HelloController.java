/*
 * Exposes GET /hello/index, which is excluded from signature checks. It prints the three static
 * Tesseract settings and answers "success", so a caller can confirm the service is up and
 * configured.
 */
package cn.net.brivedex.ocr.controller;

import cn.net.brivedex.ocr.config.TesseractConfig;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 测试接口
 */
@Controller
@RequestMapping("/hello")
public class HelloController {

    /**
     * 测试接口
     */
    @ResponseBody
    @GetMapping("/index")
    public ResponseEntity<String> index() {
        // Writes to standard output rather than the logger, so these lines appear whatever the log
        // level.
        System.out.println("TesseractConfig.datapath = " + TesseractConfig.datapath);
        System.out.println("TesseractConfig.language = " + TesseractConfig.language);
        System.out.println("TessVariableConfig.userDefinedDpi = " + TesseractConfig.varUserDefinedDpi);
        return new ResponseEntity<>("success", HttpStatus.OK);
    }
}
