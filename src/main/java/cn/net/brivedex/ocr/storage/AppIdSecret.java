package cn.net.brivedex.ocr.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储AppId与AppSecret
 */
public class AppIdSecret {

    public static String getSecret(String appId){

        Map<String, String> map = new HashMap();
        map.put("YOUR_APP_ID","YOUR_APP_SECRET");
        return map.get(appId);

    }

}
