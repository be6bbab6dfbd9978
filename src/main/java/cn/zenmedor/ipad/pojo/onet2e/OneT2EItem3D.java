/*
 * Serializable record of an id, a zip URL string and a nested attachment. The attachment describes
 * a remote file by name and path, with its pixel width and height and its byte size.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import java.io.Serializable;

/**
 * 功能描述: 3D照片
 */

public class OneT2EItem3D implements Serializable {
    public int id;
    public String zipUrl;
    public AttachmentBean attachment;

    /**
     * Must be Serializable itself, or serializing the parent fails on this field; fileSize as an
     * int tops out at Integer.MAX_VALUE bytes.
     */
    public static class AttachmentBean implements Serializable {
        public int id;
        public String fileRemotePath;
        public String fileName;
        public int imageWidth;
        public int imageHeight;
        public int fileSize;
    }
}
