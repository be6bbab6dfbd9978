// Stands in for the Tencent IM SDK: the video of a short-video element.
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.TIMCallBack;

public class TIMUGCVideo {
    private long duration;
    private String type;
    TIMUGCElem elem;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The file extension, such as "mp4".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies the sent video to path.
     */
    public void getVideo(String path, TIMCallBack callBack) {
        TIMUGCElem source = elem != null ? elem : new TIMUGCElem();
        source.download(source.getFileId(), path, callBack);
    }
}
