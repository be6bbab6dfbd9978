/*
 * Fetches a class's study comments a page at a time and hands each page to a TechCommentView. The
 * query can optionally be narrowed to the id held by MemberInfo and to a date range. Parameters
 * are posted through OkGo under this presenter's tag. The reply's root list is shown only when
 * result equals "success"; otherwise the message goes to errorData.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.modules.managev2.classes.view.TechCommentView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.Formatter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TechCommentPresenter extends BasePresenter<TechCommentView> {

    public TechCommentPresenter(@NonNull TechCommentView view) {
        super(view);
    }
    public void getClassCommentList(boolean isSelf, int classId, long beginTime, long endTime, boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        // teacherId is added only when isSelf is true, and its value comes from the MemberInfo
        // singleton.
        if (isSelf) params.put("teacherId", MemberInfo.getInstance().getId());
        // A time of 0 or less leaves that bound out entirely, so passing 0 for both times sends no
        // date parameters.
        if (beginTime > 0) params.put("beginTime", Formatter.formatDate_yyyy_mm_dd(beginTime));
        if (endTime > 0) params.put("endTime", Formatter.formatDate_yyyy_mm_dd(endTime));
        // Paging works as in the other list calls: a fresh load asks for page 1, each load-more
        // adds one, and every page has 20 rows. The counter is inherited state shared by every
        // call on this presenter.
        mDataPageNum = isLoadMore ? (mDataPageNum + 1) : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        PostRequest<DataResponse<List<TeachComment>>> addCommentRequest = OkGo.<DataResponse<List<TeachComment>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_STUDY_COMMENT_LIST_V2)).tag(this).params(params);
        addCommentRequest.execute(new JsonCallback<DataResponse<List<TeachComment>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<TeachComment>>> response) {
                DataResponse<List<TeachComment>> body = response.body();
                if ("success".equals(body.result)) {
                    mView.showCommentList(body.root, isLoadMore);
                } else {
                    mView.errorData(body.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<TeachComment>>> response) {
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }
}
