/*
 * Pairs one subject's id and name with the members who teach it; the teacher list is kept by
 * reference and starts null, so an unset subject has no list rather than an empty one.
 */
package cn.zenmedor.ipad.timetable.model;

import cn.zenmedor.ipad.pojo.Member;

import java.io.Serializable;
import java.util.List;

/**
 * 大纲（科目）和它的任课老师
 */
public class OutLineTeacher implements Serializable {
    int id;
    String name;
    List<Member> teachers;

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

    public List<Member> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Member> teachers) {
        this.teachers = teachers;
    }
}
