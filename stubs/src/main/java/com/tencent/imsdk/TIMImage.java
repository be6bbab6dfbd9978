// Stands in for the Tencent IM SDK: one size of an image that was sent.
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String url;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String uuid, String url, long width, long height) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /**
     * Copies the image to path.
     */
    public void getImage(String path, TIMCallBack callBack) {
        // Copies the file the image was sent from; the real SDK downloads it from the server.
        TIMManager.getInstance().download(uuid, path, callBack);
    }
}
