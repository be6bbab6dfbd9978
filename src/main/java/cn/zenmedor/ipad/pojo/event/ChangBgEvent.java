/*
 * Holds one Boolean flag. It stays null until set, and unboxing it then throws
 * NullPointerException.
 */
package cn.zenmedor.ipad.pojo.event;

/***
 * 消息管理设置：更改背景
 */
public class ChangBgEvent {
    public Boolean isChage;

    public Boolean getChage() {
        return isChage;
    }

    public void setChage(Boolean chage) {
        isChage = chage;
    }
}
