/*
 * Holds one nullable Boolean flag whose accessors add no checks beyond the public field.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 作业收发，
 */
public class HomeworkEvent {
    public Boolean isHome;

    public Boolean getHome() {
        return isHome;
    }

    public void setHome(Boolean home) {
        isHome = home;
    }
}
