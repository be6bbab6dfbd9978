/*
 * Computes an HMAC-SHA1 of data under key, both taken as UTF-8 bytes, and returns the digest as
 * single-line Base64.
 */
package cn.zenmedor.ipad.util.oss;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 签名（OSS 请求签名用），结果 Base64
 */
public class HMAC_SHA1 {

    public static String hmac_sha1_Base64Encode(String data, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            // NO_WRAP keeps the signature on one line, as a header value needs.
            return Base64.encodeToString(mac.doFinal(data.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null key or null data, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
