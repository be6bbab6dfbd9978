/*
 * Passes one list of image messages between screens: one caller stores it through the singleton
 * and another reads it back later.
 */
package cn.zenmedor.ipad.im.util;

import cn.zenmedor.ipad.im.entity.message.IMMessage;

import java.util.List;

public class ImageMessageBucket {
    private static ImageMessageBucket instance;

    private ImageMessageBucket() {
    }

    public static synchronized ImageMessageBucket getInstance() {
        if (instance == null) instance = new ImageMessageBucket();
        return instance;
    }

    /**
     * Static, so every access shares one list; set stores the given reference as is, without
     * copying it.
     */
    private static List<IMMessage> imImageMessageList;

    public List<IMMessage> getImImageMessageList() {
        return imImageMessageList;
    }

    public void setImImageMessageList(List<IMMessage> imImageMessageList) {
        this.imImageMessageList = imImageMessageList;
    }
}
