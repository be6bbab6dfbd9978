// Stands in for the Tencent IM SDK: the cover picture of a short-video element.
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.TIMCallBack;

public class TIMUGCCover {
    private String type;
    private int width;
    private int height;
    TIMUGCElem elem;
    String uuid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Copies the sent cover picture to path.
     */
    public void getImage(String path, TIMCallBack callBack) {
        TIMUGCElem source = elem != null ? elem : new TIMUGCElem();
        source.download(uuid, path, callBack);
    }
}
