// Stand-in for ZEGO's IZegoMediaPlayerVideoPlayCallback: decoded frames of a ZegoMediaPlayer.
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerVideoPlayCallback {
    void onPlayVideoData(byte[] data, int size, ZegoVideoDataFormat format);
}
