/*
 * Starts an OkGo GET request for a file URL and passes the result to a FileCallback that the
 * caller supplies.
 */
package cn.zenmedor.ipad.okgo.downloader;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

/**
 * Description: <下载帮助类>
 */

public class DownLoaderHelper {

    /**
     * 下载指定地址的文件，结果交给回调
     */
    public void getDownLoaderUrl(String url,FileCallback callback) {
        // A null url starts no request and never calls the callback, but an empty string is still
        // passed to OkGo.
        if (url != null) {
            //请求地址
            ((GetRequest) OkGo.get(url)
                    .tag(this))
                    .execute(callback);
        }
    }

}
