/*
 * Typed room message: type takes one of the constants below, numbered 1 to 5, and data carries a
 * payload of type T; the constructor sets both without checking type.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

public class RoomMessage<T> {
    /**
     * 举手
     */
    public static final int RAISE_HAND = 1;
    /**
     * 聊天消息
     */
    public static final int CHAT_MESSAGE = 2;
    /**
     * 用户信息变化
     */
    public static final int USER_INFO_CHANGED = 3;
    /**
     * 房间信息变化
     */
    public static final int ROOM_INFO_CHANGED = 4;
    /**
     * 混流变化
     */
    public static final int MIX_STREAMS_CHANGED = 5;


    public int type;
    public T data;

    public RoomMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
