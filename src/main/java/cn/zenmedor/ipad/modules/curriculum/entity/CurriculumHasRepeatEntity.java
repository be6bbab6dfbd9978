/*
 * Serializable record of a class name, a class id and an openTimes string.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CurriculumHasRepeatEntity implements Serializable {
    private static final long serialVersionUID = 115570825847786673L;

    public String className;

    public int classId;

    public String openTimes;

    public CurriculumHasRepeatEntity() {

    }

    /**
     * Sets only the name, so classId stays zero and openTimes stays null.
     */
    public CurriculumHasRepeatEntity(String className) {
        this.className = className;
    }

    public CurriculumHasRepeatEntity(String className, int classId, String openTimes) {
        this.className = className;
        this.classId = classId;
        this.openTimes = openTimes;
    }
}
