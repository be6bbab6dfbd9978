/*
 * Wraps one OSS object summary as a file entry of the cloud listing. The constructor splits the
 * key into folder prefix and file name, sorts the file into image, video or document by extension,
 * then decodes a U user-name field from "|"-separated parts of the name. Size, time and key come
 * straight from the summary. getImageUri turns the extension into either a remote thumbnail URL or
 * a local drawable URI and caches it.
 */
package cn.zenmedor.ipad.cloud.entity;

import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.cloud.config.CloudBucket;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.util.Formatter;

import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

import java.io.File;

public class CloudObjectFile implements EntityCloudObject {
    private OSSObjectSummary ossObjectSummary;
    private String name;
    private String prefix;
    private String imageUrl;
    private String userName;
    private boolean checked;
    /**
     * Optional host used in place of the bucket domain when building image URLs; video snapshot
     * URLs ignore it.
     */
    public String hostDomain;
    //文件类型：图片、视频、文档
    private boolean isImage;
    public boolean isVideo;
    public boolean isDocument;

    public CloudObjectFile(OSSObjectSummary ossObjectSummary) {
        this.ossObjectSummary = ossObjectSummary;
        // Example: key "docs/Utom|report.pdf" gives prefix "docs/", userName "tom" and name
        // "report.pdf".
        String fullName = ossObjectSummary.getKey();
        // Only a key containing "/" sets prefix; a key without "/" is taken whole as the name.
        int lastIndex = fullName.lastIndexOf("/");
        if (lastIndex != -1) {
            this.name = fullName.substring(lastIndex + 1, fullName.length());
            prefix = fullName.substring(0, lastIndex + 1);
        } else {
            this.name = fullName;
        }
        // The type flags are computed before the "|" fields are removed; getPostfix takes the text
        // after the last ".", so "Utom|photo.JPG" still yields ".JPG" and, as the comparisons
        // ignore case, isImage is true.
        String postfix = getPostfix();
        isImage = (postfix.equalsIgnoreCase(".png")
                || postfix.equalsIgnoreCase(".gif")
                || postfix.equalsIgnoreCase(".jpg")
                || postfix.equalsIgnoreCase(".jpeg")
        );
        isVideo = (postfix.equalsIgnoreCase(".mp4")
                || postfix.equalsIgnoreCase(".3gp")
                || postfix.equalsIgnoreCase(".mov")
        );

        isDocument = (postfix.equalsIgnoreCase(".doc")
                || postfix.equalsIgnoreCase(".docx")
                || postfix.equalsIgnoreCase(".ppt")
                || postfix.equalsIgnoreCase(".pptx")
                || postfix.equalsIgnoreCase(".xls")
                || postfix.equalsIgnoreCase(".xlsx")
                || postfix.equalsIgnoreCase(".csv")
                || postfix.equalsIgnoreCase(".txt")
                || postfix.equalsIgnoreCase(".pdf")
        );

        //解析文件名
        if (name.contains("|")) {
            // Only the last field becomes the name, and earlier fields count only when they start
            // with U; split drops trailing empty fields, so "Utom|" ends with name "Utom" and no
            // user name.
            String[] fieldList = name.split("\\|");
            if (fieldList.length <= 0) {
                return;
            }
            for (int i = 0; i < fieldList.length; i++) {
                String fieldStr = fieldList[i];
                if (!TextUtils.isEmpty(fieldStr)) {
                    if (i == fieldList.length - 1) {
                        name = fieldStr;
                    } else {
                        if (fieldStr.startsWith("U")) {
                            userName = fieldStr.substring(1, fieldStr.length());
                        }
                    }
                }
            }
        }
    }

    /**
     * Same parsing as the one-argument constructor, then records hostDomain for image URLs.
     */
    public CloudObjectFile(OSSObjectSummary ossObjectSummary, String hostDomain) {
        this(ossObjectSummary);
        this.hostDomain = hostDomain;
    }

    public OSSObjectSummary getOssObjectSummary() {
        return ossObjectSummary;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTrueName() {
        return name;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public long getSize() {
        return ossObjectSummary.getSize();
    }

    @Override
    public long getTime() {
        return ossObjectSummary.getLastModified().getTime();
    }

    /**
     * The result is cached in imageUrl, but an empty result is recomputed on each call.
     * createImageBody calls this method, so the body always gets the computed URL.
     */
    @Override
    public String getImageUri() {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }

        String postfix = getPostfix();
        imageUrl = "";
        if (TextUtils.isEmpty(postfix)) {
            imageUrl = "";
            return imageUrl;
        }
        // The extension is lowercased, so ".JPG" and ".jpg" take the same branch.
        switch (postfix.toLowerCase()) {
            case ".png":
            case ".gif":
            case ".jpg":
            case ".jpeg":
                // Without hostDomain the bucket's domain is used; for a bucket other than the two
                // known ones that domain is empty and the URL is just the key.
                if (TextUtils.isEmpty(hostDomain)) {
                    imageUrl = CloudBucket.getHostWithBucket(ossObjectSummary.getBucketName()) + ossObjectSummary.getKey();
                } else {
                    imageUrl = hostDomain + ossObjectSummary.getKey();
                }
                break;
            case ".mp4":
            case ".3gp":
            case ".mov":
                // Videos ask OSS for a JPEG snapshot of the first frame, 200 pixels wide, in fast
                // mode, always from the bucket domain.
                imageUrl = CloudBucket.getHostWithBucket(ossObjectSummary.getBucketName()) + ossObjectSummary.getKey() + "?x-oss-process=video/snapshot,t_0000,f_jpg,w_200,m_fast";
                break;
            case ".doc":
            case ".docx":
                // Documents and other types get an android.resource URI of a format icon instead
                // of a remote URL.
                imageUrl = urlWithResId(R.drawable.ic_file_word);
                break;
            case ".ppt":
            case ".pptx":
                imageUrl = urlWithResId(R.drawable.ic_file_ppt);
                break;
            case ".xls":
            case ".xlsx":
                imageUrl = urlWithResId(R.drawable.ic_file_excel);
                break;
            case ".csv":
                imageUrl = urlWithResId(R.drawable.icon_file_format_csv_200_200);
                break;
            case ".txt":
                imageUrl = urlWithResId(R.drawable.icon_file_format_txt_200_200);
                break;
            case ".pdf":
                imageUrl = urlWithResId(R.drawable.ic_file_pdf);
                break;
            default:
                imageUrl = urlWithResId(R.drawable.icon_file_format_unknown_200_200);
                break;
        }
        return imageUrl;
    }

    @Override
    public int getImageResId() {
        // Returns -1 for images and the unknown-format icon for every other type, videos and
        // documents included.
        return isImage ? -1 : R.drawable.icon_file_format_unknown_200_200;
    }


    public String urlWithResId(int resId) {
        return "android.resource://"
                + BasicApplication.getInstance().getPackageName()
                + File.separator + resId;
    }

    @Override
    public String getDesc() {
        // Joins the formatted modification date and a human-readable size with "-".
        return String.format("%s-%s", Formatter.formatDate_yyyy_mm_dd2(ossObjectSummary.getLastModified()),
                android.text.format.Formatter.formatFileSize(BasicApplication.getContext(), ossObjectSummary.getSize()));
    }

    @Override
    public String getKey() {
        return ossObjectSummary.getKey();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean check) {
        checked = check;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getMetadataTypeResId() {
        return -1;
    }

    @Override
    public String getMetadataType() {
        return null;
    }

    /**
     * Returns the extension with its dot, taken from the last ".", so "a.tar.gz" gives ".gz"; a
     * name without "." or an empty name gives "".
     */
    public String getPostfix() {
        String trueName = getTrueName();
        if (TextUtils.isEmpty(trueName)) {
            return "";
        }
        int lastIndex = trueName.lastIndexOf(".");
        if (lastIndex != -1) {
            return trueName.substring(lastIndex, trueName.length());
        }
        return "";
    }

    public String getPostfixName() {
        // Removes every dot, so ".pdf" becomes "pdf".
        return getPostfix().replace(".", "");
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isDocument() {
        return isDocument;
    }

    /**
     * Files compare by parsed name only, without prefix, so two files of the same name in
     * different folders are equal; an empty name on either side gives false.
     */
    @Override
    public boolean equals(Object entity) {
        if (entity instanceof EntityCloudObject) {
            EntityCloudObject obj = (EntityCloudObject) entity;
            if (TextUtils.isEmpty(obj.getTrueName()) || TextUtils.isEmpty(getTrueName())) {
                return false;
            }
            return obj.getTrueName().equals(getTrueName());
        }
        return false;
    }

    public ImageBody createImageBody() {
        // Only image files get a body; videos, documents and other types return null.
        if (isImage) {
            ImageBody body = new ImageBody();
            body.imageUrl = getImageUri();
            return body;
        }
        return null;
    }
}
