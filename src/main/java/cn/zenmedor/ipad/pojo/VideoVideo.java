/*
 * Serializable bean that relates one video to another by id and also carries a Video object. Its
 * accessors only get and set fields.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class VideoVideo implements Serializable {

    private Integer videoId; // 多的一方创建一个"一"那一方的 id 的字段
    /**
     * Id of the other video in the pair; it is null until set.
     */
    private Integer relateVideoId;
    private Video video; // 多的一方创建一个"一"那一方的 实体的字段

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
