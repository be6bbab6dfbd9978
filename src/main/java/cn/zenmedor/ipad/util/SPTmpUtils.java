/*
 * Provides typed read and write helpers over one private SharedPreferences file. Writes go through
 * commit(), which blocks until the data is written. Reads return the caller's default when the key
 * is absent. putObject stores any object as a Base64 string of its Java serialization, and
 * getObject decodes that string and deserializes it. clearString wipes every key in the file, not
 * only strings.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Base64;

import cn.zenmedor.ipad.pojo.Member;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SPTmpUtils {

    /**
     * Every method uses this one file, so all value types share one key space; writing a key with
     * a new type replaces the old value.
     */
    private static final String SHARE_PREFS_NAME = "zenmedor_sp_tmp";

    /**
     * boolean
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        // The boolean result of commit() is discarded, so a failed write goes unnoticed by the
        // caller.
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }


    /**
     * String
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean clearString(Context context) {
        // Returns commit's result, which is true when the emptied file was written.
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * int
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {

        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }


    /**
     * long
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {

        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    /**
     * 保存对象
     *
     * @param context
     * @param key
     * @param object
     */
    public static void putObject(@NonNull Context context, String key, Object object) {
        // The caller's earlier value under the key stays if any step below fails.
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        // The object must be Serializable. Otherwise writeObject throws NotSerializableException,
        // an IOException, which is logged below and nothing is stored.
        try {
            // 创建对象输出流，并封装字节流
            oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成base64的字符串
            String object_Base64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, object_Base64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            String msg = e.getLocalizedMessage();
            LogUtil.e("IOException", "msg:" + msg);
        } finally {
            // Closing the byte stream has no effect; oos is still null if the ObjectOutputStream
            // constructor failed.
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取保存的Object对象
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(@NonNull Context context, String key, @NonNull Class<T> cls) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key skips decoding and returns null.
        if (sp.contains(key)) {
            // getString sits outside the try, so a key holding a non-string value throws
            // ClassCastException to the caller.
            String objectVal = sp.getString(key, null);
            // Decodes with Base64.DEFAULT, the same flag putObject used when encoding.
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            // 一样，创建一个字节输入流
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                // 创建一个对象输入流，并封装字节流
                ois = new ObjectInputStream(bais);
                // 将字节流中的对象还原回来
                return (T) ois.readObject();
            } catch (Exception e) {
                // Any decode or deserialization failure is logged here and the method falls
                // through to return null.
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void putMemberContacts(Context context,String key,List<Member> memberList){
    }

}
