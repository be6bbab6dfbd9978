/*
 * Describes one local image or video chosen for upload, plus the remote path and tags filled in
 * later. The upload file name and the image size are computed on first request and then cached in
 * the object.
 */
package cn.zenmedor.ipad.modules.mine.collect.entity;

import android.graphics.BitmapFactory;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.UUID;

/**
 * 一个待上传的本地资源。itemType 0:添加按钮, 1:图片, 2:视频；上传后 fileRemotePath 为远程地址，
 * markIds/markName 为所选标签和填写的名称
 */
public class UploadResourceItem implements MultiItemEntity, Serializable {
    public int itemType;
    /**
     * 本地文件路径
     */
    public String path;
    /**
     * 视频缩略图路径
     */
    public String thumbPath;
    /**
     * 视频时长（毫秒）
     */
    public long duration;
    public String fileRemotePath;
    public String markIds;
    public String markName;

    /**
     * The field is non-transient, so a cached name survives serialization and a copy passed
     * through an Intent keeps the same upload name.
     */
    private String fileName;
    private int imageWidth;
    private int imageHeight;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * 上传用的文件名：随机名加本地文件的扩展名，同一个资源每次取到的都一样
     */
    public String getFileName() {
        if (fileName == null) {
            String extension = "";
            if (path != null) {
                int dot = path.lastIndexOf('.');
                if (dot >= 0 && dot > path.lastIndexOf('/')) {
                    extension = path.substring(dot);
                }
            }
            // Example: "/sdcard/a/pic.jpg" gives 32 hex characters followed by ".jpg". In
            // "/sdcard/a.b/pic" the last dot comes before the last slash, so no extension is
            // added.
            fileName = UUID.randomUUID().toString().replace("-", "") + extension;
        }
        return fileName;
    }

    public int getImageWidth() {
        decodeImageSize();
        return imageWidth;
    }

    public int getImageHeight() {
        decodeImageSize();
        return imageHeight;
    }

    /**
     * 只读图片头取宽高，不解码整张图
     */
    private void decodeImageSize() {
        if (imageWidth > 0 || path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file cannot be decoded, the out fields are -1 and are clamped to 0 here. The
        // width then stays 0, so the next call tries again.
        imageWidth = Math.max(options.outWidth, 0);
        imageHeight = Math.max(options.outHeight, 0);
    }
}
