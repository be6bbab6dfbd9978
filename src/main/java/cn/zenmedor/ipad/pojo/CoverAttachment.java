/*
 * Exposes a cover image record through the CustomImageEntity interface, mapping fileRemotePath,
 * width, height, size, id and sourceId onto its getters. It answers false to both isAddButton and
 * isNativeImage, so no instance ever reports itself as an add button or a native image.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.onet2e.CustomImageEntity;

import java.io.Serializable;

public class CoverAttachment implements CustomImageEntity, Serializable {

    public int id;
    public int sourceId;
    public String fileRemotePath;
    public int imageWidth;
    public int imageHeight;
    public long fileSize;

    @Override
    public String getImageUrl() {
        return fileRemotePath;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public long getImageSize() {
        return fileSize;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int sourceId() {
        return sourceId;
    }

    @Override
    public boolean isAddButton() {
        return false;
    }

    @Override
    public boolean isNativeImage() {
        return false;
    }
}
