// Stand-in for ZEGO LiveRoom's ZegoRoomMessage: a message sent to everyone in a room.
package com.zego.zegoliveroom.entity;

/**
 * The SDK's class also has message type and category fields.
 */
public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public long messageID;
    public String content;
}
