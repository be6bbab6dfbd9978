// Stands in for the Tencent IM SDK: a file element.
package com.tencent.imsdk;

import java.io.File;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;
    private String uuid;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        // Read from the local file, so it is 0 without a path, where the SDK reports the size
        // stored with the message.
        return path != null ? new File(path).length() : 0;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Copies the file of a sent or delivered message to path.
     */
    public void getToFile(String path, TIMCallBack callBack) {
        downloadFile(uuid, path, callBack);
    }

    @Override
    protected void upload() {
        if (uuid == null) uuid = uploadFile(path);
    }
}
