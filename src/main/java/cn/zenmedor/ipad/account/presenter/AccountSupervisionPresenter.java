/*
 * Fetches one page of account supervision records for the current member and reports the result to
 * the view. getListData posts memberId, type, pageNum and a fixed page size of 20 to the
 * supervise-list URL. It tags the request with this presenter and tracks the page in the inherited
 * mDataPageNum counter. A result of "success" goes to showListData, while any other result or a
 * network error goes to errorData; the loadMore flag is passed through in every case.
 */
package cn.zenmedor.ipad.account.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.account.entity.AccountSupervisionBean;
import cn.zenmedor.ipad.account.viewfetures.AccountSupervisionView;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class AccountSupervisionPresenter extends BasePresenter<AccountSupervisionView> {
    public AccountSupervisionPresenter(@NonNull AccountSupervisionView view) {
        super(view);
    }

    public void getListData(int type, final boolean loadMore) {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // A refresh resets the page to 1, and each load-more pre-increments it. After a refresh,
        // two load-mores request pages 2 then 3. A failed load-more rolls the counter back.
        mDataPageNum = loadMore ? ++mDataPageNum : 1;
        params.put("type", type);
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_USER_SUPERVISE_LIST)).params(params).tag(this))
                .execute(new JsonCallback<DataResponse<List<AccountSupervisionBean>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<AccountSupervisionBean>>> response) {
                        DataResponse dataResponse = response.body();
                        // Any result other than exactly "success" counts as a failure and shows
                        // the server's message; rolling back the counter means a retried load-more
                        // asks for the same page.
                        if (!"success".equals(dataResponse.result)) {
                            if (loadMore) {
                                mDataPageNum--;
                            }
                            mView.errorData(dataResponse.message, loadMore);
                        } else {
                            // loadMore fills the view's hasNextPage slot, which tells it whether
                            // to append or replace.
                            mView.showListData((List<AccountSupervisionBean>) dataResponse.root, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<AccountSupervisionBean>>> response) {
                        // A network failure reports the app's network_anomaly string instead of a
                        // server message, then lets the base callback handle the response.
                        if (loadMore) {
                            mDataPageNum--;
                        }
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                        super.onError(response);
                    }
                });
    }
}
