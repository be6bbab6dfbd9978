/*
 * Two distinct integer codes, 1 and 2, for the two modes named below.
 */
package cn.zenmedor.ipad.im.config;

public class ChooseMemberType {
    public static final int ADD_MEMBER = 1;
    public static final int SEND_MESSAGE = 2;
}
