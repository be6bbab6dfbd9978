// Stand-in for the Aliyun live pusher's AlivcResolutionEnum: the push resolution (the values the app sets).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_1080P
}
