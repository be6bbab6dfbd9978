// Stand-in for ZEGO LiveRoom's send-room-message callback.
package com.zego.zegoliveroom.callback;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
