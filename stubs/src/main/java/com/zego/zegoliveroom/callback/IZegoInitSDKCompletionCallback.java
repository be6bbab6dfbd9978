// Stand-in for ZEGO LiveRoom's init callback (com.zego.zegoliveroom.callback): the result of initSDK.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
