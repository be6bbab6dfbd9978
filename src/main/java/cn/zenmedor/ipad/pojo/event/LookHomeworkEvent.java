/*
 * Holds one Boolean flag. It is null until assigned, so unboxing it unset throws
 * NullPointerException.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 作业评论回复
 */
public class LookHomeworkEvent {
    public Boolean isLook;

    public Boolean getLook() {
        return isLook;
    }

    public void setLook(Boolean look) {
        isLook = look;
    }
}
