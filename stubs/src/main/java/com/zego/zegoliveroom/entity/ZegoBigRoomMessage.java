// Stand-in for ZEGO LiveRoom's ZegoBigRoomMessage: a big-room message (none is ever delivered here).
package com.zego.zegoliveroom.entity;

/**
 * Empty here, unlike the SDK's class, which carries the message content and sender.
 */
public class ZegoBigRoomMessage {
}
