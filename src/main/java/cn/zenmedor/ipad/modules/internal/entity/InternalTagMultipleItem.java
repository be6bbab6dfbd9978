/*
 * Holds the item-type numbers for tag rows; InternalTag starts every tag at FIRST.
 */
package cn.zenmedor.ipad.modules.internal.entity;

public class InternalTagMultipleItem {
    /**
     * 一级标签
     */
    public static final int FIRST = 1;
    /**
     * 二级标签
     */
    public static final int SECOND = 2;
    /**
     * 三级标签
     */
    public static final int THIRD = 3;
}
