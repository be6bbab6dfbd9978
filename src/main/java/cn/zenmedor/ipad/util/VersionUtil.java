/*
 * Reads this app's own version code and name from the package manager, falling back to 0 and an
 * empty string when the package info cannot be found.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本号与版本名
 */
public class VersionUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        // A null versionName also yields "", so callers never get null from here.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
