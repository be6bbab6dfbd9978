/*
 * Single tagged POST helper. The reply is parsed by the given JsonCallback, and all requests
 * sharing a tag can be cancelled together through OkGo.
 */
package cn.zenmedor.ipad.okgo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * presenter 用的 POST 请求，以调用方为 tag，便于 detach 时取消
 */
public class OkGoUtils {

    public static <T> void post(Object tag, String url, HttpParams params, JsonCallback<T> callback) {
        OkGo.<T>post(NetworkUrlSwitcher.getUrl(url))
                .tag(tag)
                .params(params)
                .execute(callback);
    }
}
