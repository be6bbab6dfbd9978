/*
 * Plain Serializable holder for one course type, so it can be passed whole in an Intent or Bundle.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

/**
 * 课程类型：名称和标识颜色（#RRGGBB）。批量排课时 title 带着这一节的课程名称。
 */
public class CurriculumColorsTypeEntity implements Serializable {
    public int id;
    public String name;
    public String color;
    public String title;
    /**
     * Selection flag for list rows. Neither constructor sets it.
     */
    public boolean isChecked;

    public CurriculumColorsTypeEntity() {
    }

    /**
     * Leaves color null. Use it where only id, name and title are known.
     */
    public CurriculumColorsTypeEntity(int id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }
}
