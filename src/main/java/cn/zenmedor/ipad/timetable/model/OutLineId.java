/*
 * Wraps a single int id, which reads 0 until set.
 */
package cn.zenmedor.ipad.timetable.model;

/**
 * 大纲所属课程项目的 id
 */
public class OutLineId {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
