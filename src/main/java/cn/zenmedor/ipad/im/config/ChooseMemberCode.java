/*
 * Integer codes 1 to 5, each a different value, for the five member sources named below; a switch
 * can use them as case labels.
 */
package cn.zenmedor.ipad.im.config;

public class ChooseMemberCode {
    public static final int TIM = 1;
    public static final int CLASS = 2;
    public static final int TEACHER = 3;
    public static final int ADMIN = 4;
    public static final int GROUP = 5;
}
