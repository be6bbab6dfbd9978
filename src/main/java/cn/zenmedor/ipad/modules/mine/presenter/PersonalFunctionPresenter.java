/*
 * Loads the personal-center data for a member. One index call returns the function entries
 * together with the profile, and a second call returns the classes listed for that member as
 * teacher. Both post with the member's id, and their results go to PersonalHomePageView in mView:
 * errorData when the result is not "success", otherwise showPersonalFunctions, showPersonalInfo or
 * showClassList. getPersonalInfo uses OkGoUtils.post. getClassesList posts through OkGo with
 * FIRST_CACHE_THEN_REQUEST and a tag.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.entity.PersonInfoBean;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalHomePageView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtils;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 个人中心功能
 */

public class PersonalFunctionPresenter extends BasePresenter<PersonalHomePageView> {

    public PersonalFunctionPresenter(@NonNull PersonalHomePageView view) {
        super(view);
    }

    public void getPersonalInfo(Member memberInfo) {
        // A negative id returns without a request and without notifying the view. getId is unboxed
        // here, so memberInfo and its id must not be null.
        if (memberInfo.getId() < 0) {
            return;
        }
        HttpParams params = createHttpParams();
        params.put("memberId", memberInfo.getId().intValue());
        OkGoUtils.post(this, HttpServerURI.INDEX_PERSONAL, params, new JsonCallback<DataResponse<PersonInfoBean>>() {

            @Override
            public void onSuccess(Response<DataResponse<PersonInfoBean>> response) {
                DataResponse<PersonInfoBean> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                if (dataResponse.root == null) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                PersonInfoBean personInfoBean = dataResponse.root;
                // functions and member are checked separately, so the view may get one without the
                // other. If both are null, nothing reaches the view.
                if (personInfoBean.functions != null) {
                    mView.showPersonalFunctions(personInfoBean.functions);
                }
                if (personInfoBean.member != null) {
                    // The whole bean is passed, not only its member field, so the view also has
                    // access to functions.
                    mView.showPersonalInfo(personInfoBean);
                }

            }

            @Override
            public void onError(Response<DataResponse<PersonInfoBean>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * Unlike getPersonalInfo, there is no negative-id guard here. Any id, including -1, is sent to
     * the server.
     */
    public void getClassesList(Member memberInfo) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberInfo.getId().intValue());
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                        DataResponse<List<OrgClasses>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // A "success" reply with no list is dropped silently here, whereas
                        // getPersonalInfo reports the same case through errorData.
                        if (dataResponse.root != null) {
                            mView.showClassList(dataResponse.root);
                        }

                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });

    }
}
