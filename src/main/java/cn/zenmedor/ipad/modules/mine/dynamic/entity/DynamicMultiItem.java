/*
 * Int view-type constants that match the values DynamicAttachmentBean.getItemType returns; 0 has
 * no constant.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.entity;

public class DynamicMultiItem {

    /**
     * 图片
     */
    public static final int IMAGE = 1;
    /**
     * 视频
     */
    public static final int VIDEO = 2;
    /**
     * 文件
     */
    public static final int FILE = 3;
    /**
     * 连接
     */
    public static final int LINK = 4;

    /**
     * Returned only for fileType 1 with singleImage set.
     */
    public static final int SINGLE_IMAGE = 5;
}
