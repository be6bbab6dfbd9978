// Stands in for the Tencent IM SDK: a short-video element, the video and its cover.
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

public class TIMUGCElem extends TIMElem {
    private TIMUGCVideo video;
    private TIMUGCCover cover;
    private String videoPath;
    private String coverPath;
    private String fileId;

    public TIMUGCElem() {
        super(TIMElemType.UGC);
    }

    public TIMUGCVideo getVideo() {
        return video;
    }

    public void setVideo(TIMUGCVideo video) {
        this.video = video;
    }

    public TIMUGCCover getCover() {
        return cover;
    }

    public void setCover(TIMUGCCover cover) {
        this.cover = cover;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * The id of the uploaded video; null until the message is sent or delivered.
     */
    public String getFileId() {
        return fileId;
    }

    @Override
    protected void upload() {
        if (fileId != null) return;
        fileId = uploadFile(videoPath);
        if (video != null) video.elem = this;
        if (cover != null) {
            cover.elem = this;
            cover.uuid = uploadFile(coverPath);
        }
    }

    void download(String uuid, String path, TIMCallBack callBack) {
        downloadFile(uuid, path, callBack);
    }
}
