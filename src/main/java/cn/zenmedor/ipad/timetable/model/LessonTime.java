/*
 * Holds one period's times for a school year; the times are kept as strings, and this class never
 * parses or compares them.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;

/**
 * 机构的一节课的时间（大纲里的 orgLessons）
 */
public class LessonTime implements Serializable {
    int id;
    int sequence; // 第几节，从 1 开始
    /**
     * Kept as text, so a malformed value is not caught here; endTime is stored the same way.
     */
    String beginTime; // 毫秒时间戳，只取其中的时分
    String endTime;
    int schoolYearId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSchoolYearId() {
        return schoolYearId;
    }

    public void setSchoolYearId(int schoolYearId) {
        this.schoolYearId = schoolYearId;
    }
}
