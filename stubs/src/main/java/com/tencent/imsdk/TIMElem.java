// Stands in for the Tencent IM SDK: one element of a message.
package com.tencent.imsdk;

public class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /**
     * Called when the message is sent; elements with a local file "upload" it here.
     */
    protected void upload() {
    }

    /**
     * Remembers the local file under a new uuid, the stand-in's upload; null when it is missing.
     */
    protected static String uploadFile(String path) {
        return TIMManager.getInstance().upload(path);
    }

    /**
     * Copies the uploaded file of uuid to dstPath, the stand-in's download.
     */
    protected static void downloadFile(String uuid, String dstPath, TIMCallBack callBack) {
        TIMManager.getInstance().download(uuid, dstPath, callBack);
    }
}
