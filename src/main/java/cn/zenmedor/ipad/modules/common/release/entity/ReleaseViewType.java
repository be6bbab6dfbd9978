/*
 * Item-type constants shared by the attachment entities and the content adapter's layouts.
 */
package cn.zenmedor.ipad.modules.common.release.entity;

/**
 * 需要发布的内容类型
 */
public class ReleaseViewType {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int FILE = 3;
    public static final int LINK = 4;
}
