// Stand-in for ZEGO's IZegoMediaPlayerCallback: state events of a ZegoMediaPlayer.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayResume();

    void onPlayError(int errorCode);

    void onVideoBegin();

    void onAudioBegin();

    void onPlayEnd();

    void onLoadComplete();

    void onBufferBegin();

    void onBufferEnd();

    void onProcessInterval(long timestamp);

    void onSeekComplete(int errorCode, long timestamp);

    void onSnapshot(Bitmap bitmap);
}
