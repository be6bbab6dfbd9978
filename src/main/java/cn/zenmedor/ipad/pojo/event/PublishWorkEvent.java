/*
 * Holds one Boolean flag. It is null until assigned, so compare it with Boolean.TRUE instead of
 * unboxing it.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 发表作业并退出
 */
public class PublishWorkEvent {
    public Boolean isPublish;

    public Boolean getPublish() {
        return isPublish;
    }

    public void setPublish(Boolean publish) {
        isPublish = publish;
    }
}
