/*
 * Checks a signature by recomputing Base64(HMAC-SHA256) of the origin text, keyed with appSecret,
 * both encoded as UTF-8.
 */
package cn.net.brivedex.ocr.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具类：HMAC-SHA256 + Base64
 */
public class Signature {

    /**
     * 签名验证
     */
    public static boolean verify(String appSecret, String origin, String signature) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sign = Base64.getEncoder().encodeToString(mac.doFinal(origin.getBytes(StandardCharsets.UTF_8)));
        // The comparison is exact text equality, so the caller must send standard, padded Base64;
        // a null signature gives false.
        return sign.equals(signature);
    }
}
