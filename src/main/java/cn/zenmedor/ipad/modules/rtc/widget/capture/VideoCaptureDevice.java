/*
 * Acts as a custom video source for the Zego SDK: the SDK hands it a Client in allocateAndStart
 * and toggles runState through startCapture and stopCapture, while callers push raw frames through
 * onPlayVideoData. Each frame is copied into one reusable direct ByteBuffer together with its
 * width, height, strides and rotation, and is passed to the client only while capture is running.
 * The buffer is reallocated whenever the frame byte size changes, and each reallocation also
 * applies a fixed 1280 x 720, 30 fps AV configuration to the room. The camera, preview and view
 * control overrides accept their calls and do nothing.
 */
package cn.zenmedor.ipad.modules.rtc.widget.capture;

import android.os.SystemClock;
import android.view.View;

import cn.zenmedor.ipad.modules.rtc.entity.PixelBuffer;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoDataFormat;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频采集设备，自定义视频数据源，然后指定给视频。并将其数据推流到服务中，这样其他用户就可以共享该视频。
 */
public class VideoCaptureDevice extends ZegoVideoCaptureDevice {
    private ZegoLiveRoom zegoLiveRoom;

    private ZegoVideoCaptureDevice.Client client; ///< 视频采集客户端
    private PixelBuffer pixelBuffer;

    /**
     * Set by startCapture and stopCapture and checked on every frame; frames arriving while it is
     * false are still copied but not sent.
     */
    private AtomicBoolean runState = new AtomicBoolean(false);

    /**
     * Byte size of the current direct buffer, 0 until the first frame arrives.
     */
    private int maxBufferSize = 0;

    /**
     * 视频采集构造函数
     */
    public VideoCaptureDevice(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    @Override
    protected void allocateAndStart(Client client) {
        this.client = client;
        client.setFillMode(0);
    }

    @Override
    protected void stopAndDeAllocate() {
        // The null check lets a repeated stop pass without a second destroy.
        if (client != null) {
            client.destroy();
            client = null;
        }
    }

    @Override
    protected int startCapture() {
        runState.set(true);
        return 0;
    }

    @Override
    protected int stopCapture() {
        runState.set(false);
        return 0;
    }

    @Override
    protected int supportBufferType() {
        return 1;
    }

    /**
     * This override and the ones after it return 0 without acting.
     */
    @Override
    protected int takeSnapshot() {
        return 0;
    }

    @Override
    protected int setView(View view) {
        return 0;
    }

    @Override
    protected int setViewMode(int i) {
        return 0;
    }

    @Override
    protected int setViewRotation(int i) {
        return 0;
    }

    @Override
    protected int setCaptureRotation(int i) {
        return 0;
    }

    @Override
    protected int startPreview() {
        return 0;
    }

    @Override
    protected int stopPreview() {
        return 0;
    }

    @Override
    protected int setFrontCam(int i) {
        return 0;
    }

    @Override
    protected int enableTorch(boolean b) {
        return 0;
    }

    @Override
    protected int setFrameRate(int i) {
        return 0;
    }

    @Override
    protected int setResolution(int i, int i1) {
        return 0;
    }

    @Override
    protected int setPowerlineFreq(int i) {
        return 0;
    }

    public void onPlayVideoData(byte[] buffer, int bufferSize, ZegoVideoDataFormat frame, boolean flip) {

        // The returned buffer is allocated at exactly bufferSize bytes, so the put below fits once
        // clear resets its position.
        PixelBuffer pb = getPixelBuffer(bufferSize, frame.width, frame.height);

        pb.buffer.clear();
        pb.buffer.put(buffer, 0, bufferSize);

        pb.format.width = frame.width;
        pb.format.height = frame.height;
        // Shares the caller's strides array rather than copying it.
        pb.format.strides = frame.strides;
        pb.format.rotation = frame.rotation;
        pb.format.pixel_format = 5;

        if (runState.get()) {
            // Converts boot-relative milliseconds to nanoseconds, for example 1500 ms becomes
            // 1,500,000,000.
            long timestamp = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            client.onByteBufferFrameCaptured(pb.buffer, bufferSize, pb.format, timestamp, 1000000000);
        }
    }

    private synchronized PixelBuffer getPixelBuffer(int bufferSize, int width, int height) {
        // Reallocates on the first frame or when the size changes, for example when the board
        // shrinks from 1024 x 768 (3,145,728 bytes) to 800 x 600 (1,920,000 bytes).
        if (pixelBuffer == null || bufferSize != maxBufferSize) {
            if (pixelBuffer != null) {
                pixelBuffer.buffer.clear();
            } else {
                pixelBuffer = new PixelBuffer();
                pixelBuffer.format = new VideoCaptureFormat();
            }

            // This configuration is applied only when the buffer is reallocated, not on every
            // frame.
            ZegoAvConfig avConfig = new ZegoAvConfig(3);
            avConfig.setVideoEncodeResolution(1280, 720);
            avConfig.setVideoCaptureResolution(1280, 720);
            avConfig.setVideoFPS(30);

            zegoLiveRoom.setAVConfig(avConfig, 1);

            pixelBuffer.buffer = ByteBuffer.allocateDirect(bufferSize);
            maxBufferSize = bufferSize;
        }
        return pixelBuffer;
    }
}
