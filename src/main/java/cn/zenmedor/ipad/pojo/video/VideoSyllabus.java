/*
 * Serializable link between a video and a syllabus post, holding the two ids plus the Posts
 * object; Video keeps a list of these in relateSyl.
 */
package cn.zenmedor.ipad.pojo.video;

import cn.zenmedor.ipad.pojo.Posts;

import java.io.Serializable;

public class VideoSyllabus implements Serializable {
    /**
     * The ids and the Posts object are set separately, so nothing keeps syllabusId in step with
     * syllabus.
     */
    private Integer videoId; // 视频编号
    private Integer syllabusId; // 大纲编号
    private Posts syllabus; // 大纲

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getSyllabusId() {
        return syllabusId;
    }

    public void setSyllabusId(Integer syllabusId) {
        this.syllabusId = syllabusId;
    }

    public Posts getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(Posts syllabus) {
        this.syllabus = syllabus;
    }

}
