/*
 * Encrypts and decrypts text with AES through javax.crypto and carries ciphertext as Base64 on one
 * line. encrypt and decrypt take the key on each call, while encryptStringWithBase64 and
 * encryptParams always use the class key. encryptParams builds a new parameter set whose values
 * are all ciphertext. Failures are logged: encrypt and encryptParams then give null, and decrypt
 * gives back its input.
 */
package cn.zenmedor.ipad.util;

import android.text.TextUtils;
import android.util.Base64;

import com.lzy.okgo.model.HttpParams;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/ECB/PKCS5Padding，结果 Base64）。密钥按 UTF-8 取字节，不足 16 字节补 0，
 * 超出的截去。
 */
public class AesUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 请求参数加密用的密钥
     */
    private static final String DEFAULT_KEY = "YOUR_AES_KEY_HERE";

    private static final Pattern NUMBER = Pattern.compile("[0-9]+");

    private static SecretKeySpec keySpec(String key) {
        // The key is always 16 bytes, which means AES-128. A null key throws a
        // NullPointerException here, which encrypt and decrypt catch and log.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 16), "AES");
    }

    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            // A null content throws and lands in the catch, so encrypt returns null. PKCS5 padding
            // always adds 1 to 16 bytes: 5 bytes of text become one 16-byte block, and 16 bytes
            // become 32.
            byte[] bytes = cipher.doFinal(content.getBytes(UTF_8));
            // NO_WRAP keeps the output on one line, which is the form decrypt decodes.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("AesUtil", "encrypt: " + e.getMessage());
            return null;
        }
    }

    /**
     * 解密 encrypt 的结果；内容为空或解不开时返回原文
     */
    public static String decrypt(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            // Bad Base64, a wrong key and bad padding all throw and return the input unchanged, so
            // callers cannot tell plain text from a failed decrypt.
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, UTF_8);
        } catch (Exception e) {
            LogUtil.e("AesUtil", "decrypt: " + e.getMessage());
            return content;
        }
    }

    public static String encryptStringWithBase64(String content) {
        return encrypt(content, DEFAULT_KEY);
    }

    /**
     * 把每个表单参数的值换成密文，键不变。没有参数或有一个加密失败时返回 null，
     * 调用方就保留原参数。
     */
    public static HttpParams encryptParams(HttpParams httpParams) {
        // With no url parameters there is nothing to encrypt.
        if (httpParams == null || httpParams.urlParamsMap == null || httpParams.urlParamsMap.isEmpty()) {
            return null;
        }
        HttpParams params = new HttpParams();
        LinkedHashMap<String, List<String>> encrypted = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
            List<String> values = new ArrayList<>();
            if (entry.getValue() != null) {
                for (String value : entry.getValue()) {
                    // A null value is encrypted as an empty string, so it is still sent as
                    // ciphertext.
                    String cipherText = encrypt(value == null ? "" : value, DEFAULT_KEY);
                    if (cipherText == null) {
                        // One failure abandons the whole set instead of returning a mix of plain
                        // and encrypted values.
                        return null;
                    }
                    values.add(cipherText);
                }
            }
            // A key whose value list is null becomes a key with an empty list. Key order is kept
            // by the LinkedHashMap.
            encrypted.put(entry.getKey(), values);
        }
        // Only the url parameters are carried over; nothing else in the original HttpParams is
        // copied.
        params.urlParamsMap.putAll(encrypted);
        return params;
    }

    /**
     * 是否全是数字（按编号查资源）
     */
    public static boolean isNum(String text) {
        // matches() needs the whole string to be digits, so "12a" is false and "007" is true. Null
        // and empty text are false.
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text).matches();
    }
}
