/*
 * Reads a text file from the app's assets as UTF-8 and returns its lines joined without line
 * breaks, which JSON parsing tolerates.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 里的 JSON 文件（如省市区数据 province.json）
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // On an open or read failure the error is logged and the text read so far, possibly
            // empty, is returned, so the result is never null.
            LogUtil.e("GetJsonDataUtil", "getJson " + fileName + ": " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }
}
