/*
 * Serializable wrapper carrying only a room's noWords setting.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import java.io.Serializable;

/**
 * 房间状态
 */
public class RoomState implements Serializable {
    public int noWords;
}
