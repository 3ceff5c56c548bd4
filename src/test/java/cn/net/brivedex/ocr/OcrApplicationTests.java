/*
 * Starts the application on a random port, with test credentials given as sign.* properties, and
 * calls it over real HTTP. Signed headers are built the way a client builds them, so the tests
 * cover the open hello endpoint, a correctly signed request, the refusal code for each kind of bad
 * signature, and ID-card reading on both an image and a non-image upload.
 */
package cn.net.brivedex.ocr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 接口测试：在真实的内嵌 Tomcat 上验证签名拦截与身份证识别
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"sign.app-id=TEST_APP_ID", "sign.app-secret=TEST_APP_SECRET"})
class OcrApplicationTests {

    @Autowired
    private TestRestTemplate rest;

    /**
     * 按 README 的方式签名：Base64(HMAC-SHA256(appSecret, appId\nappSecret\ntimestamp))
     */
    private static HttpHeaders sign(String appId, String appSecret, long timestamp) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The signed text joins appId, appSecret and timestamp with newlines, e.g.
        // TEST_APP_ID\nTEST_APP_SECRET\n<millis>; appId and timestamp also travel as headers so
        // the server can rebuild it.
        String origin = appId + "\n" + appSecret + "\n" + timestamp;
        HttpHeaders headers = new HttpHeaders();
        headers.set("appId", appId);
        headers.set("timestamp", String.valueOf(timestamp));
        headers.set("signature", Base64.getEncoder().encodeToString(mac.doFinal(origin.getBytes(StandardCharsets.UTF_8))));
        return headers;
    }

    private ResponseEntity<String> getIndex(HttpHeaders headers) {
        return rest.exchange("/idcard/index", HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    private JSONObject postFront(String file) throws Exception {
        LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        body.add("file", new ClassPathResource(file));
        // Signing with the current time keeps each upload inside the accepted time window.
        HttpHeaders headers = sign("TEST_APP_ID", "TEST_APP_SECRET", System.currentTimeMillis());
        ResponseEntity<String> response = rest.postForEntity("/idcard/front", new HttpEntity<>(body, headers), String.class);
        assertEquals(200, response.getStatusCodeValue());
        return JSON.parseObject(response.getBody());
    }

    // A refusal arrives as HTTP 403 with a JSON body whose code names the failure.
    private static void assertRefused(ResponseEntity<String> response, String code) {
        assertEquals(403, response.getStatusCodeValue());
        assertEquals(code, JSON.parseObject(response.getBody()).getString("code"));
    }

    @Test
    void helloIsOpenToAll() {
        assertEquals("success", rest.getForObject("/hello/index", String.class));
    }

    @Test
    void signedIndexAnswersSuccess() throws Exception {
        assertEquals("success", getIndex(sign("TEST_APP_ID", "TEST_APP_SECRET", System.currentTimeMillis())).getBody());
    }

    @Test
    void refusesBadSignatures() throws Exception {
        long now = System.currentTimeMillis();
        // Missing headers give 500001, an unknown appId 500002, a wrong secret 500003, and a stale
        // timestamp 500004.
        assertRefused(getIndex(new HttpHeaders()), "500001");
        assertRefused(getIndex(sign("UNKNOWN_APP_ID", "TEST_APP_SECRET", now)), "500002");
        // 代码里不再有固定账号：占位账号不能通过
        assertRefused(getIndex(sign("YOUR_APP_ID", "YOUR_APP_SECRET", now)), "500002");
        assertRefused(getIndex(sign("TEST_APP_ID", "WRONG_SECRET", now)), "500003");
        // 11 * 60 * 1000 = 660000 ms back; only the age differs from the passing request, so the
        // age alone causes the refusal.
        assertRefused(getIndex(sign("TEST_APP_ID", "TEST_APP_SECRET", now - 11 * 60 * 1000)), "500004");
    }

    @Test
    void frontReadsIdNumber() throws Exception {
        JSONObject result = postFront("idcard-front.png");
        assertEquals("200", result.getString("code"));
        assertEquals("11010519491231002X", result.getJSONObject("data").getString("idNum"));

        // 不是图片：返回失败结果
        result = postFront("application.yml");
        assertEquals("500", result.getString("code"));
        assertEquals("", result.getJSONObject("data").getString("idNum"));
    }
}
