// Stand-in for the Aliyun live pusher's AlivcLivePushConfig: resolution, frame rate, camera,
// orientation and bitrates of a push.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    /**
     * Unset fields stay null or 0 and nothing reads them; the SDK's config starts from default
     * values.
     */
    private AlivcResolutionEnum resolution;
    private AlivcFpsEnum fps;
    private AlivcLivePushCameraTypeEnum cameraType;
    private AlivcPreviewOrientationEnum previewOrientation;
    private int targetVideoBitrate;
    private int minVideoBitrate;
    private int initialVideoBitrate;

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public void setInitialVideoBitrate(int initialVideoBitrate) {
        this.initialVideoBitrate = initialVideoBitrate;
    }
}
