/*
 * Round-trips text through AesUtil with one fixed key, both directly and after encryptParams, and
 * checks that the cipher text differs from the plain text and decrypts back to it.
 */
package cn.zenmedor.ipad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lzy.okgo.model.HttpParams;

import org.junit.Test;

/**
 * Request parameters and member passwords travel AES-encrypted: what is encrypted with a key
 * comes back with the same key, and encryptParams replaces every value with its cipher text.
 */
public class AesUtilTest {

    @Test
    public void encryptedTextDecryptsWithTheSameKey() {
        String plain = "账号 teacher01 / 密码 abc123";
        String cipher = AesUtil.encrypt(plain, "YOUR_AES_KEY_HERE");
        assertNotEquals(plain, cipher);
        assertEquals(plain, AesUtil.decrypt(cipher, "YOUR_AES_KEY_HERE"));
        // encryptStringWithBase64 takes no key, so this passes only if it encrypts with the same
        // key that decrypt is given here.
        assertEquals("42", AesUtil.decrypt(AesUtil.encryptStringWithBase64("42"), "YOUR_AES_KEY_HERE"));
    }

    @Test
    public void encryptParamsEncryptsEveryValue() {
        HttpParams params = new HttpParams();
        params.put("memberId", "5");
        params.put("pageNum", "2");
        HttpParams encrypted = AesUtil.encryptParams(params);
        // Each name keeps a list of values; both names are still there, and each one's first value
        // is cipher text.
        assertEquals(2, encrypted.urlParamsMap.size());
        String cipher = encrypted.urlParamsMap.get("memberId").get(0);
        assertNotEquals("5", cipher);
        assertEquals("5", AesUtil.decrypt(cipher, "YOUR_AES_KEY_HERE"));
        assertEquals("2", AesUtil.decrypt(encrypted.urlParamsMap.get("pageNum").get(0), "YOUR_AES_KEY_HERE"));
    }
}
