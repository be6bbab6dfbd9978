/*
 * A plain mutable holder with public fields and no logic.
 */
package cn.zenmedor.ipad.im.entity;

/**
 * 学生聊天控制的一项：id、code 是后台的设置项，state 为 1 时禁止
 */
public class StudentControlBean {
    public int id;
    public String code;
    public String name;
    public int state;
}
