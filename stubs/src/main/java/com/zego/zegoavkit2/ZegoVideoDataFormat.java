// Stand-in for ZEGO's ZegoVideoDataFormat: size, row strides and rotation of a video frame.
package com.zego.zegoavkit2;

public class ZegoVideoDataFormat {
    public int width;
    public int height;
    public int[] strides = new int[4];
    public int rotation;
}
