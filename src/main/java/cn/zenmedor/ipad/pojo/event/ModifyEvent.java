/*
 * Holds one nullable Boolean flag; the public field and its accessors share the same value.
 */
package cn.zenmedor.ipad.pojo.event;

/***
 * 消息管理设置：修改姓名或昵称
 */
public class ModifyEvent {
    public Boolean isModify;

    public Boolean getModify() {
        return isModify;
    }

    public void setModify(Boolean modify) {
        isModify = modify;
    }
}
