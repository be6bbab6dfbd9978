/*
 * Serializable section with a section number, a type, a title, begin and end times as longs, and a
 * color type; title starts as an empty string rather than null.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class SectionEntity implements Serializable {

    private static final long serialVersionUID = 6630298487293381928L;

    public int id;

    public String title = "";

    public int section;

    public int type;

    public long beginTime;

    public long endTime;

    public CurriculumColorsTypeEntity curriculumColorsEntity;

    public SectionEntity() { }

    public SectionEntity(int section) {
        this.section = section;
    }
}
