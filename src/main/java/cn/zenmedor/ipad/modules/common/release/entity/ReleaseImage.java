/*
 * Serializable image attachment for a post. It is created either empty, for a picture picked on
 * the device, or from a server Attachment. A picture counts as native only when it has a non-empty
 * local path and a negative id. getImageUrl uses the same test to choose the local path over the
 * remote one. The item type is always IMAGE.
 */
package cn.zenmedor.ipad.modules.common.release.entity;

import android.text.TextUtils;

import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;

public class ReleaseImage implements ReleaseEntity, Serializable {
    public int id;
    public String fileRemotePath;
    public String fileName;
    public String fileExt;
    public long fileSize;
    public int fileType = ReleaseViewType.IMAGE;// 1
    public int imageWidth;
    public int imageHeight;
    public int isLandscape;// 1:横图 0:竖图
    public String nativePath;
    public int progress;
    public int uploadState;// 1:上传中 0:上传完成 2:上传失败
    public boolean isArtist = true;  //默认是艺术照，否则为学生照片
    public boolean isRemove = false;

    public ReleaseImage() {
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Copies id, width and height only when the Attachment's values are non-null, so missing
     * values stay 0. It leaves nativePath null, so these images never count as native, marks the
     * image as not an artist photo and stores the removal flag.
     */
    public ReleaseImage(Attachment attachment, boolean isRemove) {
        if (attachment.getId() != null) {
            id = attachment.getId();
        }
        if (attachment.getImageHeightInteger() != null) {
            imageHeight = attachment.getImageHeightInteger();
        }
        if (attachment.getImageWidthInteger() != null) {
            imageWidth = attachment.getImageWidthInteger();
        }
        fileRemotePath = attachment.getFileRemotePath();
        fileName = attachment.getFileName();
        isArtist = false;
        this.isRemove = isRemove;
    }

    public boolean isNativePicture() {
        // Both conditions must hold: id -1 with a path counts as native, while id 5 with a path,
        // or id -1 with an empty path, does not.
        return !TextUtils.isEmpty(nativePath) && id < 0;
    }

    public String getImageUrl() {
        if (!TextUtils.isEmpty(nativePath) && id < 0) {
            return nativePath;
        } else {
            return fileRemotePath;
        }
    }

    @Override
    public String toString() {
        // isArtist and isRemove are left out of this text.
        return "ReleaseImage{" +
                "id=" + id +
                ", fileRemotePath='" + fileRemotePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileExt='" + fileExt + '\'' +
                ", fileSize=" + fileSize +
                ", fileType=" + fileType +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", isLandscape=" + isLandscape +
                ", nativePath='" + nativePath + '\'' +
                ", progress=" + progress +
                ", uploadState=" + uploadState +
                '}';
    }

    @Override
    public int getItemType() {
        return ReleaseViewType.IMAGE;
    }
}
