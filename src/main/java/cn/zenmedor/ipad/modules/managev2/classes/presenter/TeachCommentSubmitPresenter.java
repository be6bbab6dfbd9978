/*
 * Loads, creates and edits one student's comment within a study comment, sending star scores and
 * text to the server and returning the saved TeachCommentDetail to a TeachCommentSubmitView. Each
 * of the three methods builds form parameters and posts them through OkGo, tagged with this
 * presenter. A reply is accepted only when its result equals "success"; anything else goes to
 * errorData with the server's message. Creating and editing both report through addCommentSuccess,
 * so the view handles them the same way. No page counter or other field is used here.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachCommentDetail;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentSubmitView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class TeachCommentSubmitPresenter extends BasePresenter<TeachCommentSubmitView> {

    public TeachCommentSubmitPresenter(@NonNull TeachCommentSubmitView view) {
        super(view);
    }

    /**
     * Creates a comment keyed by studyCommentId and studentId. The three star values and the
     * content are sent unchanged, and this method applies no range check to them.
     */
    public void addComment(int studyCommentId, int studentId, int professionStar, int learningStar, int dailyStar, String content) {
        HttpParams params = new HttpParams();
        params.put("studyCommentId", studyCommentId);
        params.put("studentId", studentId);
        params.put("professionStar", professionStar);
        params.put("learningStar", learningStar);
        params.put("dailyStar", dailyStar);
        params.put("content", content);
        PostRequest<DataResponse<TeachCommentDetail>> addCommentRequest = OkGo.<DataResponse<TeachCommentDetail>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_STUDENT_STUDY_COMMENT_V2)).tag(this).params(params);
        addCommentRequest.execute(new JsonCallback<DataResponse<TeachCommentDetail>>() {
            @Override
            public void onSuccess(Response<DataResponse<TeachCommentDetail>> response) {
                DataResponse<TeachCommentDetail> body = response.body();
                if ("success".equals(body.result)) {
                    // body.message is passed along with the detail, so the view can show the
                    // server's own confirmation text.
                    mView.addCommentSuccess(body.root, body.message);
                } else {
                    mView.errorData(body.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<TeachCommentDetail>> response) {
                // Network or parsing failures never reach the result check. They go to
                // expenseErrorData(false) first and then to the base callback.
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }

    /**
     * Reads the existing comment for a student, using the same studyCommentId and studentId pair
     * that addComment sends.
     */
    public void getCommentInfo(int studyCommentId, int studentId) {
        HttpParams params = new HttpParams();
        params.put("studyCommentId", studyCommentId);
        params.put("studentId", studentId);
        PostRequest<DataResponse<TeachCommentDetail>> getCommentInfoRequest = OkGo.<DataResponse<TeachCommentDetail>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_STUDENT_STUDY_COMMENT_V2)).tag(this).params(params);
        getCommentInfoRequest.execute(new JsonCallback<DataResponse<TeachCommentDetail>>() {
            @Override
            public void onSuccess(Response<DataResponse<TeachCommentDetail>> response) {
                DataResponse<TeachCommentDetail> body = response.body();
                if ("success".equals(body.result)) {
                    mView.showCommentInfo(body.root);
                } else {
                    mView.errorData(body.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<TeachCommentDetail>> response) {
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }

    /**
     * Unlike addComment, this call is keyed by commentId rather than studyCommentId. The star and
     * content fields match addComment's exactly.
     */
    public void modifyComment(int commentId, int studentId, int professionStar, int learningStar, int dailyStar, String content) {
        HttpParams params = new HttpParams();
        params.put("commentId", commentId);
        params.put("studentId", studentId);
        params.put("professionStar", professionStar);
        params.put("learningStar", learningStar);
        params.put("dailyStar", dailyStar);
        params.put("content", content);
        PostRequest<DataResponse<TeachCommentDetail>> modifyCommentRequest = OkGo.<DataResponse<TeachCommentDetail>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_STUDENT_STUDY_COMMENT_V2)).tag(this).params(params);
        modifyCommentRequest.execute(new JsonCallback<DataResponse<TeachCommentDetail>>() {
            @Override
            public void onSuccess(Response<DataResponse<TeachCommentDetail>> response) {
                DataResponse<TeachCommentDetail> body = response.body();
                if ("success".equals(body.result)) {
                    // Reuses addCommentSuccess, so a successful edit reaches the view the same way
                    // as a successful create.
                    mView.addCommentSuccess(body.root, body.message);
                } else {
                    mView.errorData(body.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<TeachCommentDetail>> response) {
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }
}
