// Stand-in for the Aliyun live pusher's AlivcPreviewOrientationEnum: the preview orientation (the values the app sets).
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_LANDSCAPE_HOME_RIGHT
}
