/*
 * Fetches one page of a member's published works and hands the result to the PersonalWorkView. The
 * page counter mDataPageNum is inherited from BasePresenter and shared across calls: a fresh load
 * resets it to 1 and a load-more advances it. Any failure on a load-more rolls it back so the page
 * can be requested again. Successful lists go to showPersonalWork, and failures go to errorData or
 * the inherited expenseErrorData.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalWorkView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.HttpParamsBean;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 个人主页作品fragment的presenter
 */
public class PersonalWorkPresenter extends BasePresenter<PersonalWorkView> {


    public PersonalWorkPresenter(@NonNull PersonalWorkView view) {
        super(view);
    }

    /**
     * 获取个人作品列表
     */
    public void getPersonalWork(int viewMemberId, final boolean isLoadMore) {
        HttpParams httpParams = new HttpParams();
        // memberId is the signed-in member read from MemberInfo, while viewMemberId is the member
        // whose works are listed; the two differ when someone else's profile is open.
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("contentType", 1);

        // The counter moves before the request is sent. For example, with page 3 already shown, a
        // load-more asks for page 4.
        mDataPageNum = isLoadMore ? (mDataPageNum + 1) : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());
        httpParams.put("viewMemberId", viewMemberId);
        // The same page number is also handed to HttpParamsHelper, so code reading that helper
        // sees the page currently being requested.
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(mDataPageNum);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        OkGo.<DataResponse<List<DetailsDataBean>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PERSON_RESOURCE_LIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<DetailsDataBean>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<DetailsDataBean>>> response) {
                        DataResponse<List<DetailsDataBean>> dataResponse = response.body();
                        // The server signals failure through a result text other than "success"
                        // rather than through an HTTP error. Undoing the increment means that
                        // after a failed page 4 the counter is back at 3, and the next load-more
                        // asks for page 4 again.
                        if (!"success".equals(dataResponse.result)) {
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message,isLoadMore);
                            return;
                        }
                        // A successful reply with a null root list produces no callback to the
                        // view at all.
                        if (dataResponse.root != null) {
                            mView.showPersonalWork(dataResponse.root,isLoadMore);
                        }
                    }
                    @Override
                    public void onError(Response<DataResponse<List<DetailsDataBean>>> response) {
                        // Network or parse failures roll the page back in the same way as a
                        // server-side failure, and the super call keeps JsonCallback's own error
                        // handling.
                        if (isLoadMore) mDataPageNum--;
                        expenseErrorData(isLoadMore);
                        super.onError(response);
                    }
                });
    }
}
