/*
 * Remembered scroll point of a list, with both values starting at 0.
 */
package cn.zenmedor.ipad.cloud.entity;

public class PrefixPreviewLocation {
    public int lastPosition = 0;// 上次浏览到的位置
    public int lastOffset = 0;// 上次浏览到的偏移量
}
