/*
 * Fetches a paged list of book resources and a list of tags from the server and hands each result
 * to the attached BookMainView. getBooks steps through pages with the page counter inherited from
 * the base presenter. It moves the counter forward for load-more and puts it back when that
 * request fails. getTags loads the tag list on each call. Both requests are tagged with this
 * presenter, and both report a result string other than "success" through the view's errorData.
 */
package cn.zenmedor.ipad.modules.platformv2.book.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.book.viewfeatures.BookMainView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookMainPresenter extends BasePresenter<BookMainView> {

    public BookMainPresenter(@NonNull BookMainView mView) {
        super(mView);
    }

    /**
     * A tagId above zero filters by that tag, while zero or below asks for top books instead, so
     * exactly one of tagId or top is sent.
     */
    public void getBooks(int tagId, boolean isLoadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        if (tagId > 0) httpParams.put("tagId", tagId);
        if (tagId <= 0) httpParams.put("top", 1);
        // The counter moves forward before the request is sent, and a refresh resets it to 1; for
        // example, after page 3 has loaded, load-more asks for page 4 with 20 items.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_BOOK_HOME_PAGE)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<List<Resource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showBooks(dataResponse.root, isLoadMore);
                } else {
                    // Puts back the forward step so a retry asks for the same page again: a failed
                    // request for page 4 returns the counter to 3, and a failed refresh stays at
                    // 1.
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Resource>>> response) {
                if (isLoadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

    public void getTags() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // catId is fixed at 4, the same value the preview presenter sends when collecting and when
        // finding content.
        httpParams.put("catId", 4);
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_TOP_TAG_LIST)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<List<Tag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showTags(dataResponse.root);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Tag>>> response) {
                // A network failure here goes through the base presenter's expenseErrorData rather
                // than errorData, unlike getBooks.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
