// Stand-in for ZEGO LiveRoom's ZegoStreamInfo: one stream of a room and who publishes it.
package com.zego.zegoliveroom.entity;

import java.io.Serializable;

/**
 * There is no extraInfo field here, unlike the SDK's class.
 */
public class ZegoStreamInfo implements Serializable {
    public String userID;
    public String userName;
    public String streamID;
}
