/*
 * Builds a new Tesseract for each call, set up from the static TesseractConfig values for data
 * path, language and the user_defined_dpi variable.
 */
package cn.net.brivedex.ocr.util;

import cn.net.brivedex.ocr.config.TesseractConfig;

import net.sourceforge.tess4j.Tesseract;

/**
 * Tesseract 工具类
 */
public class TesseractUtil {

    /**
     * 获取 Tesseract
     */
    public static Tesseract getTesseract(){
        // 初始化 Tesseract
        Tesseract tesseract = new Tesseract();

        // 设置训练集
        tesseract.setDatapath(TesseractConfig.datapath);

        // 设置语言包
        tesseract.setLanguage(TesseractConfig.language);

        // The DPI stays the string bound from configuration and is handed to Tesseract as its
        // user_defined_dpi variable.
        tesseract.setTessVariable("user_defined_dpi", TesseractConfig.varUserDefinedDpi);

        return tesseract;
    }
}
