// Stand-in for ZEGO's ZegoVideoCaptureFactory: makes and drops the external video source of a channel.
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureFactory {
    protected abstract ZegoVideoCaptureDevice create(String deviceId);

    protected abstract void destroy(ZegoVideoCaptureDevice device);
}
