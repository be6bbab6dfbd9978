/*
 * Backs the screen for another member's homepage. It loads that member's info as seen by the
 * logged-in member, and it sends collect, cancel-collect, like and cancel-like requests keyed by
 * memberId and teacherId. getPersonalInfo posts through OkGoUtils.post. The other four build plain
 * HttpParams and post directly through OkGo to NetworkUrlSwitcher URLs, tagged with this
 * presenter. Results reach OtherPersonalHomePageInfoView through mView: errorData when the result
 * is not "success", otherwise showPersonalInfo or showCollectState. The two like requests ignore
 * their replies.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.viewfeatures.OtherPersonalHomePageInfoView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtils;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 个人主页
 */

public class OtherPersonalHomepageInfoPresenter extends BasePresenter<OtherPersonalHomePageInfoView> {

    public OtherPersonalHomepageInfoPresenter(@NonNull OtherPersonalHomePageInfoView view) {
        super(view);
    }

    public void getPersonalInfo(int viewMemberId) {
        HttpParams params = createHttpParams();
        // memberId is always the logged-in member taken from MemberInfo, and viewMemberId is the
        // member being viewed, so callers only supply the second.
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("viewMemberId", viewMemberId);
        OkGoUtils.post(this, HttpServerURI.FIND_MEMBER_INFO, params, new JsonCallback<DataResponse<SimpleMember>>() {

            @Override
            public void onSuccess(Response<DataResponse<SimpleMember>> response) {
                DataResponse<SimpleMember> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                // A "success" reply without a member body is treated as an error, so
                // showPersonalInfo never receives null.
                if (dataResponse.root == null) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showPersonalInfo(dataResponse.root);
            }

            @Override
            public void onError(Response<DataResponse<SimpleMember>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * Collects teacherId for memberId.
     */
    public void getTeacherExcellent(int memberId, int teacherId) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("teacherId", teacherId);
        // NO_CACHE sends each collect request to the server. The cancel request below uses
        // FIRST_CACHE_THEN_REQUEST instead.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COLLECT_ORG_TEACHER_EXCELLENT))
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // The first argument is true whenever the request succeeded. The second
                        // tells collect (false) apart from cancel (true), so a collect yields
                        // (true, false).
                        mView.showCollectState(true, false);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Mirrors getTeacherExcellent, differing only in endpoint, cache mode and the second flag
     * passed to showCollectState.
     */
    public void cancelTeacherExcellent(int memberId, int teacherId) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("teacherId", teacherId);
        // Uses the same parameters as getTeacherExcellent, only against the cancel endpoint.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_ORG_TEACHER_EXCELLENT))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // A successful cancel yields (true, true). The view uses the second flag
                        // to tell it apart from a successful collect.
                        mView.showCollectState(true, true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Only onSuccess is overridden, and it is empty, so the view hears nothing either way. Errors
     * fall through to JsonCallback's own onError.
     */
    public void getLikeMember(int memberId, int teacherId) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("teacherId", teacherId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_MEMBER))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {

                    }
                });
    }

    /**
     * Same shape as getLikeMember, against the cancel-like endpoint. Its reply is likewise never
     * passed to the view.
     */
    public void cancelLikeMember(int memberId, int teacherId) {

        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("teacherId", teacherId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_MEMBER))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {

                    }
                });
    }
}
