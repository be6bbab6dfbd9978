// Stands in for the Tencent IM SDK: a voice element, a local recording and its length.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private String uuid;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Seconds.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Copies the recording of a sent or delivered message to path.
     */
    public void getSoundToFile(String path, TIMCallBack callBack) {
        // Copies the recording's local file; the real SDK downloads it from the server.
        downloadFile(uuid, path, callBack);
    }

    @Override
    protected void upload() {
        if (uuid == null) uuid = uploadFile(path);
    }
}
