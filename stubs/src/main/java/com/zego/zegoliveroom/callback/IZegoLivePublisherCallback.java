// Stand-in for ZEGO LiveRoom's IZegoLivePublisherCallback: state of the streams being published.
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLivePublisherCallback {
    /**
     * stateCode 0 means the stream is published.
     */
    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo);
}
