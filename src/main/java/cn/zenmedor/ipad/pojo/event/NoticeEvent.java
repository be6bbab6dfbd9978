/*
 * Holds one Boolean flag. It is null until assigned, so compare it with Boolean.TRUE rather than
 * unboxing it.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 通知管理：发布通知后刷新消息列表
 */
public class NoticeEvent {
    public Boolean isHome;

    public Boolean getHome() {
        return isHome;
    }

    public void setHome(Boolean home) {
        isHome = home;
    }
}
