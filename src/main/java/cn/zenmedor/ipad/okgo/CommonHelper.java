/*
 * Sends account and purchase requests: VIP product lookup, mobile check, buying membership by
 * mobile and sending SMS codes. All four methods use CacheMode.NO_CACHE, so every call goes to the
 * network and no cached reply reaches the callback.
 */
package cn.zenmedor.ipad.okgo;

import cn.zenmedor.ipad.appconst.HttpServerURI;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

public class CommonHelper {
    /**获取vip产品
     */
    public void getVipProduct(StringHeaderCallback callback){
        HttpParams params = new HttpParams();
        // The product id is fixed in code, so every call asks for the same product.
        params.put("goodId", 708);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_BOOK_PRODUCT))
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    public void checkMobile(String mobile, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
                OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_MOBILE))
                        .params(params)
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(callback);
    }

    /**
     * The caller's code and payMode are sent unchanged, together with a fixed app id.
     */
    public void buyMemberByMobile(String mobile, int code,int payMode , StringHeaderCallback callback ){
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("payMode", payMode);
        params.put("wxPayAppId", "YOUR_WX_PAY_APP_ID");
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.BUY_MEMBER_BY_MOBILE))
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);

    }

    public void sendSmsCodeV2(String mobile,String _type, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        // The caller's _type string is sent under the key type, unchanged.
        params.put("type", _type);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEND_SMS_CODE_V2))
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }
}
