/*
 * Serializable file attachment for a post, holding a local path, remote metadata and upload
 * progress. getItemType always returns FILE, whatever fileType holds.
 */
package cn.zenmedor.ipad.modules.common.release.entity;

import java.io.Serializable;

public class ReleaseFile implements ReleaseEntity, Serializable {
    public int id;
    public String fileRemotePath;
    public String fileName;
    public String fileExt;
    public long fileSize;
    public int fileType = ReleaseViewType.FILE;// 3
    public String nativePath;// 本地文件路径
    public int progress;
    /**
     * In the content adapter, a value of 1 shows the progress bar and any other value hides it.
     */
    public int uploadState;// 1:上传中 0:上传完成 2:上传失败

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    @Override
    public int getItemType() {
        return ReleaseViewType.FILE;
    }
}
