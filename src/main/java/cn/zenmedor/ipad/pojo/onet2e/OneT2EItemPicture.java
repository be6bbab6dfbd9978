package cn.zenmedor.ipad.pojo.onet2e;

import java.io.Serializable;

/**
 * 功能描述: 图片
 */

public class OneT2EItemPicture implements Serializable {
    /**
     * id : 1
     * fileRemotePath : cartoon/15501050860741.jpg
     * fileName : 15501050860741.jpg
     * imageWidth : 0
     */
    public int id;
    public String fileRemotePath;
    public String fileName;
    /**
     * Width can be 0, as in the example, so check it before dividing by it.
     */
    public int imageWidth;
    public int imageHeight;
}
