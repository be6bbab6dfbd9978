/*
 * Fetches one student's entry for a given study comment and passes it to TeachCommentDetailView. A
 * "success" result shows the TeachCommentDetail from root. Any other result sends the server
 * message to errorData. A transport failure goes through expenseErrorData before JsonCallback's
 * own onError.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachCommentDetail;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentDetailView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class TeachCommentDetailPresenter extends BasePresenter<TeachCommentDetailView> {

    public TeachCommentDetailPresenter(@NonNull TeachCommentDetailView mView) {
        super(mView);
    }

    /**
     * ratingId is sent as studyCommentId and memberId as studentId. Both are always sent, with no
     * check for zero or negative values, unlike getClassList, which drops a memberId of zero or
     * below.
     */
    public void getCommentInfo(int ratingId, int memberId) {
        HttpParams params = new HttpParams();
        params.put("studyCommentId", ratingId);
        params.put("studentId", memberId);
        OkGo.<DataResponse<TeachCommentDetail>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_STUDENT_STUDY_COMMENT_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<TeachCommentDetail>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<TeachCommentDetail>> response) {
                        DataResponse<TeachCommentDetail> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showCommentInfo(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }
                    @Override
                    public void onError(Response<DataResponse<TeachCommentDetail>> response) {
                        // Passes the same false flag that every failure path in these presenters
                        // gives expenseErrorData, then lets JsonCallback handle the error.
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
