/*
 * getUrl gets a host from currentHost and splices it onto the path of a full address. In INNER
 * mode every address with a scheme loses its own host and port. Otherwise only addresses starting
 * with OUTURL are moved, and only when a test host is chosen. Both fields are static and
 * unsynchronized, and each request reads them when its URL is built, so a change affects only
 * requests built afterwards.
 */
package cn.zenmedor.ipad.okgo;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;

/**
 * 内外网切换。每个请求地址都经过 getUrl，按当前网络环境换上对应的主机。
 * CURRENT_NETWORK 与 netIP 由登录页的切换码设置，并存在 prefs 的 NETWORK_ENVIRONMENT 与 netIP 里。
 */
public class NetworkUrlSwitcher {

    /**
     * "OUTLINE" 外网，"INNER" 内网（校内服务器）
     */
    public static String CURRENT_NETWORK = "OUTLINE";

    /**
     * 内网时是服务器地址（如 192.168.1.20:8080），为空时用 HttpServerURI.INNERURL；
     * 外网时 "81"、"83" 选 8081、8083 端口的测试服务器，其他值不起作用。
     */
    public static String netIP = "";

    public static String getUrl(String url) {
        if (url == null) {
            // Null becomes an empty string instead of an exception.
            return "";
        }
        // 只有路径的地址原样返回，主机由调用方补上
        String host = currentHost();
        if ("INNER".equals(CURRENT_NETWORK)) {
            // 内网时任何主机都换成校内服务器
            int schemeEnd = url.indexOf("://");
            if (schemeEnd > 0) {
                int pathStart = url.indexOf('/', schemeEnd + 3);
                return host + (pathStart < 0 ? "" : url.substring(pathStart));
            }
            return url;
        }
        // The second test leaves OUTURL addresses untouched when no test host is selected.
        if (url.startsWith(HttpServerURI.OUTURL) && !host.equals(HttpServerURI.OUTURL)) {
            // 测试服务器自带端口，原地址上的端口去掉
            String rest = url.substring(HttpServerURI.OUTURL.length());
            if (rest.startsWith(":")) {
                int pathStart = rest.indexOf('/');
                // Drops a port written after OUTURL, e.g. OUTURL + ":8080/x" becomes host + "/x".
                rest = pathStart < 0 ? "" : rest.substring(pathStart);
            }
            return host + rest;
        }
        return url;
    }

    /**
     * 当前环境下的主机，不带结尾的 "/"
     */
    private static String currentHost() {
        if ("INNER".equals(CURRENT_NETWORK)) {
            String host = TextUtils.isEmpty(netIP) ? HttpServerURI.INNERURL : netIP.trim();
            if (!host.contains("://")) {
                host = "http://" + host;
            }
            // Removes every trailing slash, so adding a path that begins with "/" never produces
            // "//".
            while (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
            return host;
        }
        // Needs an exact match, so a value such as " 81" with a space falls through to OUTURL.
        if ("81".equals(netIP)) {
            return HttpServerURI.TEXT_OUTURL_1;
        } else if ("83".equals(netIP)) {
            return HttpServerURI.TEXT_OUTURL_3;
        }
        return HttpServerURI.OUTURL;
    }
}
