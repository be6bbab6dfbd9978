package cn.zenmedor.ipad.modules.rtc.widget.capture;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

/**
 * 视频采集工厂，自定义视频数据源，然后指定给视频。并将其数据推流到服务中，这样其他用户就可以共享该视频。
 */
public class VideoCaptureFactory extends ZegoVideoCaptureFactory {
    /**
     * Every create call returns this same device instance.
     */
    private VideoCaptureDevice device;

    public VideoCaptureFactory(VideoCaptureDevice device) {
        this.device = device;
    }

    @Override
    protected ZegoVideoCaptureDevice create(String s) {
        return device;
    }

    @Override
    protected void destroy(ZegoVideoCaptureDevice zegoVideoCaptureDevice) {
        // The device is kept, so the next create call returns it again.
    }
}
