/*
 * Holds a primitive boolean and an int, which default to false and 0.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述:Zip包下载完毕
 */

public class DownOverEvent {
    public boolean isOver;
    public int type;
}
