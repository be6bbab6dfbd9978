/*
 * Holds one nullable Boolean flag. The public field and the getPublish and setPublish accessors
 * share the same value.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 通知管理列表，发布后刷新列表
 */
public class PublishNoticeEvent {
    public Boolean isPublish;

    public Boolean getPublish() {
        return isPublish;
    }

    public void setPublish(Boolean publish) {
        isPublish = publish;
    }
}
