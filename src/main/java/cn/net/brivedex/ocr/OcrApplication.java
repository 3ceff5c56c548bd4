/*
 * Starts the Spring Boot application, then logs the bound Tesseract settings at debug level.
 */
package cn.net.brivedex.ocr;

import cn.net.brivedex.ocr.config.TesseractConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 */
@SpringBootApplication
public class OcrApplication {

    static Logger logger = LoggerFactory.getLogger(OcrApplication.class);

    public static void main(String[] args) {
        // run returns only after the context has started, so the TesseractConfig setters have
        // already filled the static fields logged below.
        SpringApplication.run(OcrApplication.class, args);

        logger.debug("Tesseract 配置参数：");
        logger.debug(TesseractConfig.datapath);
        logger.debug(TesseractConfig.language);
        logger.debug(TesseractConfig.varUserDefinedDpi);
    }
}
