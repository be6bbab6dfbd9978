/*
 * Serializable bean that links a video to a syllabus entry. It holds both ids plus the related
 * Posts object, and its accessors only read and write fields, with no checks.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class VideoSyllabus implements Serializable {

    private Integer videoId; // 多的一方创建一个"一"那一方的 id 的字段
    /**
     * Boxed Integer, so it stays null until set.
     */
    private Integer syllabusId;
    private Posts syllabus; // 多的一方创建一个"一"那一方的 实体的字段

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
