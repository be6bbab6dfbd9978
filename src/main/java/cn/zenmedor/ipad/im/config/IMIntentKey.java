/*
 * A single intent extra key string shared between sender and receiver, so both sides must use this
 * constant.
 */
package cn.zenmedor.ipad.im.config;

public class IMIntentKey {
    public static final String KEY_SHARE_MESSAGE = "SHARE_MESSAGE";
}
