/*
 * Tests a server result string: only "success" gives true; "error", null and anything else give
 * false.
 */
package cn.zenmedor.ipad.util;

/**
 * 服务器请求返回码
 */
public class HttpSee {

    /**
     * http请求是否成功
     *
     * @param result
     * @return
     */
    public static final boolean isSuccess(String result) {
        if ("success".equals(result)) {
            return true;
        }
        if ("error".equals(result)) {
        }
        return false;
    }
}
