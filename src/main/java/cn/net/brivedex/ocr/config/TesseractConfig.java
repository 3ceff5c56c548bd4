/*
 * Binds tesseract.* properties through instance setters into static fields, so code that holds no
 * bean reference, such as TesseractUtil, can read them; the fields stay null until Spring binds
 * this bean.
 */
package cn.net.brivedex.ocr.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Tesseract读取yml配置文件
 */
@Component
@ConfigurationProperties(prefix = "tesseract",ignoreUnknownFields = false)
public class TesseractConfig {
    /**
     * With ignoreUnknownFields set to false, any tesseract.* key that has no setter here fails
     * binding at startup.
     */
    public static String datapath;

    public static String language;

    public static String varUserDefinedDpi;

    public void setDatapath(String datapath) {
        TesseractConfig.datapath = datapath;
    }

    public void setLanguage(String language) {
        TesseractConfig.language = language;
    }

    public void setVarUserDefinedDpi(String varUserDefinedDpi) {
        TesseractConfig.varUserDefinedDpi = varUserDefinedDpi;
    }


}
