/*
 * Holds a single appId and secret, bound from sign.* properties into static fields, and looks up
 * the secret for a request's appId.
 */
package cn.net.brivedex.ocr.storage;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 存储AppId与AppSecret，读取yml配置 sign.app-id / sign.app-secret
 */
@Component
@ConfigurationProperties(prefix = "sign")
public class AppIdSecret {

    private static String appId;

    private static String appSecret;

    public void setAppId(String appId) {
        AppIdSecret.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        AppIdSecret.appSecret = appSecret;
    }

    public static String getSecret(String appId){

        // Builds a one-entry map on every call, so only the configured appId gets a secret and any
        // other value returns null, as every value does before binding sets the fields.
        Map<String, String> map = new HashMap();
        map.put(AppIdSecret.appId, AppIdSecret.appSecret);
        return map.get(appId);

    }

}
