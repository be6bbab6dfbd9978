/*
 * Plain Serializable holder for a subject's numeric id and name, with getters and setters and no
 * validation.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;

/**
 * 课所属的大纲（科目）
 */
public class SubjectInfo implements Serializable {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
