// Stand-in for the Aliyun live pusher's AlivcFpsEnum: the push frame rate (the values the app sets).
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_20
}
