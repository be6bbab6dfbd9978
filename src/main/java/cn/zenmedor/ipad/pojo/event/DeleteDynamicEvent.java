/*
 * Holds one Boolean flag. It is null until assigned, so callers should compare with Boolean.TRUE.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 删除动态后通知
 */
public class DeleteDynamicEvent {
    public Boolean isDelete;

    public Boolean getDelete() {
        return isDelete;
    }

    public void setDelete(Boolean delete) {
        isDelete = delete;
    }
}
