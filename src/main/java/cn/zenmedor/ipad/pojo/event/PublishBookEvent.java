/*
 * Holds one public Boolean flag, null until set. Unboxing it before then throws
 * NullPointerException.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 回放推荐，发布后刷新
 */
public class PublishBookEvent {
    public Boolean isPublish;

    public Boolean getPublish() {
        return isPublish;
    }

    public void setPublish(Boolean publish) {
        isPublish = publish;
    }
}
