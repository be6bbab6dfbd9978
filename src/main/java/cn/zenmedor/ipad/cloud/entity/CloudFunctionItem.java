/*
 * Mutable holder for one action button, filled field by field by CloudFunctionItemFactory.
 */
package cn.zenmedor.ipad.cloud.entity;

public class CloudFunctionItem {

    public boolean enable;
    public String functionName;
    public int functionId;
    public int iconResId;
    public int notEnableIconResId;

}
