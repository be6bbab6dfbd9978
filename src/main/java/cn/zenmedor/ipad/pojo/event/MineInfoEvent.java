/*
 * Holds one public Boolean flag. It is null until setChange or a direct assignment stores a value.
 */
package cn.zenmedor.ipad.pojo.event;

/***
 * 消息管理设置：更改个人信息
 */
public class MineInfoEvent {
    public Boolean isChange;

    public Boolean getChange() {
        return isChange;
    }

    public void setChange(Boolean change) {
        isChange = change;
    }
}
