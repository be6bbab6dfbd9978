/*
 * Holds one Boolean flag that is public and also reachable through getEdit and setEdit.
 */
package cn.zenmedor.ipad.pojo.event;

/***
 * 消息管理设置：编辑班级
 */
public class EditClassEvent {
    public Boolean isEdit;

    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }
}
