/*
 * Serializable holder of five public strings; plural-named fields such as classIds each hold one
 * string, not a list.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class BatchCourseEntity implements Serializable {

    private static final long serialVersionUID = -187950367830845993L;

    public String names;

    public String classIds;

    public String typeIds;

    public String lessonIds;

    public String openTimes;
}
