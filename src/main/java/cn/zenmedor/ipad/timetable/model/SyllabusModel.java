/*
 * Serializable holder for a syllabus courseware entry: a syllabus id, a type code and an optional
 * detailed courseware id, so it can be passed between components.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;

/**
 * 提纲课件model
 */

public class SyllabusModel implements Serializable{

    int syllabusId;  //提纲id
    int type; // 提纲课件类型
    int orgCourseId;  //详细提纲课件id

    public SyllabusModel() {
    }


    /**
     * With no detailed courseware id given, orgCourseId is set to -1. The no-arg constructor
     * instead leaves it at 0.
     */
    public SyllabusModel(int syllabusId, int type) {
        this.syllabusId = syllabusId;
        this.type = type;
        orgCourseId = -1;
    }

    public SyllabusModel(int syllabusId, int type, int orgCourseId) {
        this.syllabusId = syllabusId;
        this.type = type;
        this.orgCourseId = orgCourseId;
    }

    public int getSyllabusId() {
        return syllabusId;
    }

    public void setSyllabusId(int syllabusId) {
        this.syllabusId = syllabusId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints only syllabusId and type; orgCourseId is left out of the text.
     */
    @Override
    public String toString() {
        return "SyllabusModel{" +
                "syllabusId=" + syllabusId +
                ", type=" + type +
                '}';
    }
}
