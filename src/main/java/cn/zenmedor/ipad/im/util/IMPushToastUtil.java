/*
 * Declares an empty public class with no fields or methods.
 */
package cn.zenmedor.ipad.im.util;

public class IMPushToastUtil {

}
