// Stand-in for PLDroidPlayer's PLOnInfoListener (what 3: video rendering started).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}
