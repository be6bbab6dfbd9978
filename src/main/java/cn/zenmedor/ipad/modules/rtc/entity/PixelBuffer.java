/*
 * Pairs a pixel ByteBuffer with its Zego video capture format.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

import java.nio.ByteBuffer;

public class PixelBuffer {
    public ByteBuffer buffer;
    public ZegoVideoCaptureDevice.VideoCaptureFormat format;
}
