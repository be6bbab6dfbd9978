/*
 * Holds a course project's id and name; the int id reads 0 until set.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;

/**
 * 课程所属的项目
 */
public class CourseProject implements Serializable {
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
