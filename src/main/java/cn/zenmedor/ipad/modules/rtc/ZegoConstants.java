package cn.zenmedor.ipad.modules.rtc;

/**
 * Shared ZEGO credentials; ZEGO_APP_SIGN is a fixed 32-byte array.
 */
public class ZegoConstants {
    /** ZEGO AppID，每个 AppID 有一个对应的签名 */
    public static final long ZEGO_APP_ID = 0L; // placeholder: your ZEGO AppID

    /** AppID 对应的签名 */
    public static final byte[] ZEGO_APP_SIGN = new byte[32]; // placeholder: your ZEGO AppSign
}
