// Stand-in for ZEGO's ZegoMixStreamConfig: inputs, outputs and encode settings of a stream mix.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamConfig {
    public int outputFps;
    public int outputBitrate;
    public int outputWidth;
    public int outputHeight;
    public boolean singleStreamPassThrough;
    public int outputAudioConfig;
    public int outputAudioBitrate;
    public int outputBackgroundColor;
    public ZegoMixStreamInfo[] inputStreamList;
    public ZegoMixStreamOutput[] outputList;
}
