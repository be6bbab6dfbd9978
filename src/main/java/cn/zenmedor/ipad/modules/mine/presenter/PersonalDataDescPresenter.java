/*
 * Loads one member's profile as seen by the logged-in member and passes it to
 * PersonalDataDescView. The reply is read as a raw string, parsed with fastjson, and its root is
 * converted into a SimpleMember. The request uses FIRST_CACHE_THEN_REQUEST and, unlike the other
 * requests in these presenters, sets no tag.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalDataDescView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 个人主页
 */

public class PersonalDataDescPresenter extends BasePresenter<PersonalDataDescView> {

    public PersonalDataDescPresenter(@NonNull PersonalDataDescView view) {
        super(view);
    }

    public void getPersonalInfo(int memberId) {
        HttpParams params = createHttpParams();
        // The method's memberId parameter is sent as viewMemberId. memberId itself is always the
        // logged-in member from MemberInfo.
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("viewMemberId", memberId);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEMBER_INFO))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Case-insensitive check, guarded by containsKey, as in
                            // PersonalCommitDataPresenter.
                            if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success")) {
                                // root is taken back out as a JSON string and then bound to
                                // SimpleMember. For example, a root of {"id":5} yields a
                                // SimpleMember whose id field is 5.
                                SimpleMember member = JSONObject.parseObject(jsonObject.getString("root"), SimpleMember.class);
                                mView.showPersonalData(member);
                            } else {
                                mView.errorData(jsonObject.getString("message"), false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure goes to the shared expenseErrorData path rather than
                        // to errorData with a message.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
