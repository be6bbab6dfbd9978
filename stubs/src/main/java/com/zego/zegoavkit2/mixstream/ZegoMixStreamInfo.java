// Stand-in for ZEGO's ZegoMixStreamInfo: one input stream of a mix and where it is placed.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
