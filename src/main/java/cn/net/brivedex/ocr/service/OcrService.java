/*
 * Turns an uploaded file into text. ImageIO decodes its bytes into a BufferedImage, which goes to
 * a Tesseract instance that TesseractUtil builds fresh for each call; IO and OCR exceptions
 * propagate to the caller.
 */
package cn.net.brivedex.ocr.service;

import cn.net.brivedex.ocr.util.TesseractUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * OCR识别服务
 */
@Service
public class OcrService {

    /**
     * 文字识别
     */
    public String recognizeText(MultipartFile imageFile) throws IOException, TesseractException {

        // MultipartFile to image
        InputStream is = new ByteArrayInputStream(imageFile.getBytes());
        // ImageIO.read returns null when no installed reader recognises the bytes.
        BufferedImage bufferedImage = ImageIO.read(is);

        // 识别
        Tesseract tesseract = TesseractUtil.getTesseract();
        return tesseract.doOCR(bufferedImage);
    }
}
