/*
 * Serializable pair of a syllabus id and an int type; unlike CourseContentsEntity it also has a
 * no-argument constructor that leaves both at zero.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CourseSyllabusesEntity implements Serializable {

    private static final long serialVersionUID = -2851664273405441048L;

    public int syllabusId;
    public int type;

    public CourseSyllabusesEntity() {
    }

    public CourseSyllabusesEntity(int syllabusId, int type) {
        this.syllabusId = syllabusId;
        this.type = type;
    }
}
