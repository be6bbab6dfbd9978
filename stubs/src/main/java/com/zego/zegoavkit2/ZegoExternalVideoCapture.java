// Stand-in for ZEGO's ZegoExternalVideoCapture: holds the capture factory set for each channel.
// With no media engine here, no device is ever asked to capture.
package com.zego.zegoavkit2;

import android.util.SparseArray;

public class ZegoExternalVideoCapture {
    private static final SparseArray<ZegoVideoCaptureFactory> FACTORIES = new SparseArray<>();

    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channel) {
        FACTORIES.put(channel, factory);
    }
}
