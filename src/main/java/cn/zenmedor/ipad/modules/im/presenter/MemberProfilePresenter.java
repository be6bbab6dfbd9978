/*
 * Looks up one member's profile in two ways: from the TIM SDK by identifier, and from the app
 * server by user name. Both answers go to the MemberProfileView. Server-side failures are reported
 * through errorData or expenseErrorData, while SDK failures are only logged.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.im.viewfeatures.MemberProfileView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

public class MemberProfilePresenter extends BasePresenter<MemberProfileView> {
    public MemberProfilePresenter(@NonNull MemberProfileView view) {
        super(view);
    }

    /**
     * 获取用户资料
     *
     * @param identify 名称
     */
    public void findMemberProfile(String identify) {
        // Only a single identifier is requested, so only the first profile is shown. SDK errors
        // are logged and the view is not called.
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify)
                , true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtil.e(getClass().getName(), "search error code:" + i + "getDesc:" + s);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        mView.showMemberInfo(timUserProfiles.get(0));
                    }
                });
    }

    public void findMemberInfoByUserName(String userName) {
        // The parameters are a new HttpParams holding only userName, rather than starting from
        // createHttpParams as CreateGroupPresenter does.
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        ((PostRequest) OkGo.<DataResponse<SimpleMember>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEM_BY_ACCOUNT_INFO)).tag(this)
                .params(params)).execute(new JsonCallback<DataResponse<SimpleMember>>() {
            @Override
            public void onSuccess(Response<DataResponse<SimpleMember>> response) {
                DataResponse dataResponse = response.body();
                // Only a "success" result with a non-null root is cast to SimpleMember; otherwise
                // the server message goes to errorData.
                if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                    SimpleMember accountInfo = (SimpleMember) dataResponse.root;
                    mView.showAppMemberInfo(accountInfo);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<SimpleMember>> response) {
                // expenseErrorData runs before the base JsonCallback error handling.
                expenseErrorData();
                super.onError(response);
            }
        });
    }

}
