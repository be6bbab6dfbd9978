/*
 * Serializable pair of two strings, classIds and openTimes.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CurriculumRepeatEntity implements Serializable {

    public String classIds;

    public String openTimes;
}
