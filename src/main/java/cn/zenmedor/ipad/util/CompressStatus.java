/*
 * Integer status codes and string keys used to report video compression progress, completion and
 * failures.
 */
package cn.zenmedor.ipad.util;

public class CompressStatus {

    public static final int START = 10000;//启动服务

    public static final int HANDLING = 10001;//压缩中

    public static final int COMPLETED = 10002;//完成

    public static final int ERROR = 10003;//异常

    public static final int ZIP_FAIL = 10004;//压缩失败

    public static final String ERROR_COM = "ERROR";

    public static final String PERCENT = "PERCENT";
}
