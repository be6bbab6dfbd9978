// Stand-in for the Aliyun live pusher's AlivcLivePushCameraTypeEnum: the camera used (the values the app sets).
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK
}
