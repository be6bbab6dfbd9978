/*
 * Keeps settings and login state in one private SharedPreferences file, with typed getters and
 * setters plus putObject and getObject for whole objects. Every write goes through commit, so it
 * blocks the calling thread until the value is on disk. Objects are stored as strings in one of
 * two encodings: Base64 of Java serialization, or JSON behind a prefix. getObject picks the
 * decoder from that prefix, so a key written by putObject must be read back with getObject.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用设置与登录状态的存取，全部放在一个 preferences 文件里。
 */
public class PrefUtils {

    private static final String PREFS_NAME = "config";

    /**
     * 不能序列化的对象以 JSON 文本保存，带上这个前缀以便读取时区分
     */
    private static final String JSON_PREFIX = "json:";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    /**
     * 清空整个文件
     */
    public static boolean clearString(Context context) {
        // Removes every key in the file, not only strings, including anything saved with
        // putObject.
        return sp(context).edit().clear().commit();
    }

    /**
     * 保存对象；null 删除该键。可序列化的对象按 Java 序列化后 Base64 保存，其他对象存 JSON。
     */
    public static void putObject(Context context, String key, Object object) {
        if (object == null) {
            // A null object deletes the key, so a later getObject returns null.
            sp(context).edit().remove(key).commit();
            return;
        }
        String value;
        if (object instanceof Serializable) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(object);
                oos.close();
                // DEFAULT Base64 inserts line breaks; Base64.decode in getObject accepts them.
                value = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                // 对象里引用了不能序列化的成员
                value = JSON_PREFIX + JSON.toJSONString(object);
            }
        } else {
            value = JSON_PREFIX + JSON.toJSONString(object);
        }
        sp(context).edit().putString(key, value).commit();
    }

    /**
     * 读取 putObject 保存的对象，没有或读不出时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(Context context, String key, Class<T> cls) {
        String value;
        try {
            // A key written by putBoolean, putInt or putLong makes getString throw
            // ClassCastException, which becomes null here.
            value = sp(context).getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
        if (value == null) {
            return null;
        }
        try {
            // Testing the prefix first is safe because Base64 output has no ':' character, so a
            // serialized value never starts with it; cls is only used on this branch.
            if (value.startsWith(JSON_PREFIX)) {
                return JSON.parseObject(value.substring(JSON_PREFIX.length()), cls);
            }
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                // Because of erasure the cast is unchecked, so a stored object of another class
                // shows up as a ClassCastException at the caller, not inside this catch.
                return (T) ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            LogUtil.e("PrefUtils", "getObject " + key + ": " + e.getMessage());
            return null;
        }
    }
}
