/*
 * Serializable video attachment for a post, holding local video and cover paths, duration text and
 * upload progress. The content adapter draws it from coverPath, and its item type is always VIDEO.
 */
package cn.zenmedor.ipad.modules.common.release.entity;

import java.io.Serializable;

public class ReleaseVideo implements ReleaseEntity, Serializable {
    public int id;
    public String fileRemotePath;
    public String fileName;
    public String fileExt;
    public String duration;// 视频时长
    public String videoObjectKey;
    public long fileSize;
    public int fileType = ReleaseViewType.VIDEO;// 2
    public String coverPath;// 本地视频封面路径
    public String nativePath;// 本地视频路径
    public int progress;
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
        return ReleaseViewType.VIDEO;
    }

    public int uploadOrder;// 打包上传时控制各个附件上传的顺序
}
