/*
 * Holds one nullable Boolean flag, read and written through getOver and setOver.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 离开课堂结束上课
 */
public class OverClassEvent {
    public Boolean isOver;

    public Boolean getOver() {
        return isOver;
    }

    public void setOver(Boolean over) {
        isOver = over;
    }
}
