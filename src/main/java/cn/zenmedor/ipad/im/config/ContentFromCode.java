/*
 * Three distinct integer codes, 1 to 3, for the content origins named below; the values overlap
 * other config classes, so compare them only with codes from this class.
 */
package cn.zenmedor.ipad.im.config;

public class ContentFromCode {
    public static final int CONTENT_FROM_SYSTEM = 1;
    public static final int CONTENT_FROM_INTERNAL = 2;
    public static final int CONTENT_FROM_GRK = 3;
}
