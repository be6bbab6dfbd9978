// Stand-in for ZEGO's ZegoStreamExtraPlayInfo: extra parameters and URLs for playing a stream.
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String params;
    public String[] rtmpUrls;
}
