/*
 * Sends one paged POST to the FINDORGMESSAGE endpoint, resolved through NetworkUrlSwitcher, with
 * the page size from AppConst.PAGE_COUNT_NUM and type fixed at 2. OkGo runs the request
 * asynchronously and passes the raw String response only to the caller's callback.
 */
package cn.zenmedor.ipad.okgo.share;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class ShareHelper {
    /**
     * The parameter type is plain StringCallback, so any StringCallback is accepted. The method
     * returns nothing, and results arrive only through the callback.
     */
    public static void getShareRecord(int orgId, int classId, int pageNum, StringCallback stringHeaderCallback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        params.put("classId", classId);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        params.put("type", 2);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDORGMESSAGE)).params(params).execute(stringHeaderCallback);
    }
}
