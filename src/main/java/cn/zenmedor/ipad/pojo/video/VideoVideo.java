/*
 * Serializable link from one video to a related one, with two ids and the related Video; Video
 * keeps a list of these in relateVideo.
 */
package cn.zenmedor.ipad.pojo.video;

import java.io.Serializable;

public class VideoVideo implements Serializable {
    private Integer videoId; // 视频编号
    private Integer relateVideoId; // 关联视频编号
    /**
     * A full Video, set apart from relateVideoId; nothing here checks that its id matches either
     * id field.
     */
    private Video video; // 视频

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getRelateVideoId() {
        return relateVideoId;
    }

    public void setRelateVideoId(Integer relateVideoId) {
        this.relateVideoId = relateVideoId;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
