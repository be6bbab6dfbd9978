/*
 * Describes one file found on storage for a selectable list. The constructor reads the name, size
 * and extension from the path, and getIconUrl turns the extension into a cached image URI: the
 * file itself for pictures, or a bundled drawable for other types. getDesc joins the modified date
 * and the formatted size for display, and the Checkable methods keep the selection flag.
 */
package cn.zenmedor.ipad.modules.common.album.entity;

import android.text.TextUtils;
import android.widget.Checkable;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.FileUtil;

import java.io.File;
import java.io.Serializable;

public class FileBean implements Serializable, Checkable {
    public String filePath;
    public String fileName;
    public String suffix;
    public long size;
    public long date;
    public String iconUrl;
    public boolean checked;

    public FileBean(String path, long date) {
        this.filePath = path;
        this.date = date;
        this.fileName = new File(path).getName();
        // Size comes from the file on disk at construction time; a missing file gives 0.
        this.size = new File(path).length();
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            // The suffix keeps the dot and its case: "a.b.PDF" gives ".PDF", which matches no case
            // below and gets the unknown icon; a name without a dot leaves suffix null.
            this.suffix = fileName.substring(fileName.lastIndexOf("."),
                    fileName.length());
        }
    }

    public String getIconUrl() {
        // Any non-empty value, including the "null" text set below, is cached and returned on
        // later calls without rechecking the suffix.
        if (!TextUtils.isEmpty(iconUrl)) {
            return iconUrl;
        }
        iconUrl = "null";
        if (TextUtils.isEmpty(suffix)) {
            return iconUrl;
        }
        switch (suffix) {
            case ".jpg":
            case ".jpeg":
            case ".png":
            case ".gif":
                iconUrl = urlWithFile(filePath);
                break;
            case ".doc":
            case ".docx":
                iconUrl = urlWithResId(R.drawable.icon_file_word);
                break;
            case ".ppt":
            case ".pptx":
                iconUrl = urlWithResId(R.drawable.icon_file_ppt);
                break;
            case ".xls":
            case ".xlsx":
            case ".csv":
                iconUrl = urlWithResId(R.drawable.icon_file_excel);
                break;
            case ".txt":
                iconUrl = urlWithResId(R.drawable.icon_file_txt);
                break;
            case ".pdf":
                iconUrl = urlWithResId(R.drawable.icon_file_pdf);
                break;
            case ".mp4":
            case ".3gp":
                iconUrl = urlWithResId(R.drawable.icon_file_video);
                break;
            default:
                iconUrl = urlWithResId(R.drawable.icon_file_unknow);
                break;
        }
        return iconUrl;
    }

    public String getDesc() {
        return DateUtil.formatDateYMDHM_s(date) + " " + FileUtil.formatFileSize(size);
    }

    private String urlWithResId(int resId) {
        return "android.resource://" + BasicApplication.getInstance().getPackageName() + File.separator + resId;
    }

    private String urlWithFile(String filePath) {
        return "file://" + filePath;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}
