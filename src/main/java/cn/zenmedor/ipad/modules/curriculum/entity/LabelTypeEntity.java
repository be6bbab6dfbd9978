/*
 * Plain holder for one label tab. Its public fields are filled once by the constructor.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

/**
 * 日历排课页的标签页：全部、未编辑，count 为课数
 */
public class LabelTypeEntity {
    public int id;
    public String name;
    public int count;

    public LabelTypeEntity(int id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }
}
