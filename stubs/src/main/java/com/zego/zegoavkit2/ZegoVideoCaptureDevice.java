// Stand-in for ZEGO's ZegoVideoCaptureDevice: the base of an external video source. The subclass
// gets a Client in allocateAndStart and hands it frames; nothing here sends them anywhere.
package com.zego.zegoavkit2;

import android.view.View;

import java.nio.ByteBuffer;

public abstract class ZegoVideoCaptureDevice {

    public static class VideoCaptureFormat {
        public int width;
        public int height;
        public int[] strides = new int[4];
        public int rotation;
        public int pixel_format;
    }

    public interface Client {
        void onByteBufferFrameCaptured(ByteBuffer data, int size, VideoCaptureFormat format, long referenceTime, int referenceTimeScale);

        void setFillMode(int mode);

        void destroy();
    }

    protected abstract void allocateAndStart(Client client);

    protected abstract void stopAndDeAllocate();

    protected abstract int startCapture();

    protected abstract int stopCapture();

    protected abstract int supportBufferType();

    protected abstract int takeSnapshot();

    protected abstract int setView(View view);

    protected abstract int setViewMode(int mode);

    protected abstract int setViewRotation(int rotation);

    protected abstract int setCaptureRotation(int rotation);

    protected abstract int startPreview();

    protected abstract int stopPreview();

    protected abstract int setFrontCam(int front);

    protected abstract int enableTorch(boolean enable);

    protected abstract int setFrameRate(int fps);

    protected abstract int setResolution(int width, int height);

    protected abstract int setPowerlineFreq(int freq);
}
