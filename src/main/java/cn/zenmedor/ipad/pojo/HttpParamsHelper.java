/*
 * Holds one process-wide HttpParamsBean; each set replaces the last, and get returns null before
 * any set.
 */
package cn.zenmedor.ipad.pojo;

public class HttpParamsHelper {
    private static HttpParamsBean httpParamsBean;

    public static HttpParamsBean getHttpParamsBean() {
        return httpParamsBean;
    }

    public static void setHttpParamsBean(HttpParamsBean httpParamsBean) {
        HttpParamsHelper.httpParamsBean = httpParamsBean;
    }
}
