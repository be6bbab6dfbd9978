/*
 * Posts the member's org id and member id to the contact-info endpoint and hands the reply to a
 * plain StringCallback; no cache mode is set.
 */
package cn.zenmedor.ipad.okgo;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class ConcatHelper {
    //获得通讯录
    public static void getConcat(Member member,StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CONCAT_INFO))
                .params(params)
                .execute(callback);
    }
}
