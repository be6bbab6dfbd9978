/*
 * Integer ids of the cloud action-bar functions; the factory stores them in
 * CloudFunctionItem.functionId, and the paste buttons reuse COPY and CUT.
 */
package cn.zenmedor.ipad.cloud.config;

public class CloudFunctionIds {
    /**
     * 取消功能
     */
    public static final int CANCEL = -1;
    /**
     * 复制功能
     */
    public static final int COPY = 1;
    /**
     * 剪切功能
     */
    public static final int CUT = 2;
    /**
     * 删除功能
     */
    public static final int DELETE = 3;
    /**
     * 更多功能
     */
    public static final int MORE = 4;
    /**
     * 上传功能
     */
    public static final int UPLOAD = 5;
    /**
     * 分享功能
     */
    public static final int SHARE = 6;

}
