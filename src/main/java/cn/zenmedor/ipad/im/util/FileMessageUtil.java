/*
 * Helpers for file messages from the Tencent IM SDK. They pick an icon from the file name and
 * decide by extension whether the app can preview a file itself. They also work out the local path
 * of a file message and hand a local file to another app through a FileProvider URI. getSuffix is
 * shared by the preview check and the opener, so both compare the lower-cased text after the last
 * dot.
 */
package cn.zenmedor.ipad.im.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.util.ToastUtil;

import com.tencent.imsdk.TIMFileElem;

import java.io.File;

/**
 * 文件消息：按后缀取图标、能否在应用内预览、下载后的本地路径、用其它应用打开
 */
public class FileMessageUtil {
    /**
     * 应用内能预览的文件
     */
    private static final String[] INTERNAL_SUPPORT_SUFFIX = {"doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt"};

    public static int getIconResId(String fileName) {
        // Delegates to FileUtil with the "1:1" variant of the icon.
        return FileUtil.getFileIconResId(fileName, "1:1");
    }

    public static int getIconResId(TIMFileElem elem) {
        return getIconResId(elem.getFileName());
    }

    public static boolean isInternalSupportSuffix(String fileName) {
        // The match ignores case: "Plan.PDF" yields "pdf" and matches, while a name without a dot
        // yields "" and matches nothing.
        String suffix = getSuffix(fileName);
        for (String support : INTERNAL_SUPPORT_SUFFIX) {
            if (support.equals(suffix)) return true;
        }
        return false;
    }

    public static boolean isInternalSupportSuffix(TIMFileElem elem) {
        return isInternalSupportSuffix(elem.getFileName());
    }

    /**
     * 文件消息下载到的地方：下载目录下以文件 uuid 加文件名命名的文件；自己发的文件还在发送时的路径时就用那里
     */
    public static String getFilePath(String sender, TIMFileElem elem) {
        // sender is dereferenced on the next line, so it must not be null once the name is
        // present.
        if (elem.getFileName() == null) return null;
        // For the current user's own message, the path it was sent from is used as long as a file
        // still exists there.
        if (sender.equals(MemberInfo.getInstance().getUserName()) && !TextUtils.isEmpty(elem.getPath()) && new File(elem.getPath()).exists()) return elem.getPath();
        // The uuid prefix keeps two files with the same name apart. For example, uuid "u1" with
        // name "docs/minutes.txt" becomes "u1_minutes.txt", because getName drops any directory
        // part.
        return FileUtil.getExternalFilePath(elem.getUuid() + "_" + new File(elem.getFileName()).getName(), Environment.DIRECTORY_DOWNLOADS);
    }

    public static void openFileWithExternal(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.showToast(context, "文件不存在");
            return;
        }
        // The authority string must match the FileProvider declared by the app, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, "cn.zenmedor.ipad.fileProvider", new File(path));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getSuffix(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the intent.
            ToastUtil.showToast(context, "没有可以打开此文件的应用");
        }
    }

    private static String getSuffix(String fileName) {
        // "a.b.DOCX" gives "docx"; null or a name without a dot gives "".
        if (fileName == null || fileName.lastIndexOf('.') < 0) return "";
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
    }
}
