/*
 * Creates a comment entry with a given title for a class and passes the server's answer to
 * TeachCommentCreateView. On a "success" result the view receives the created TeachComment from
 * root together with the message. Any other result sends the message to errorData. A transport
 * failure goes through expenseErrorData and then JsonCallback's own onError.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentCreateView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * Describe 创建评论
 */

public class TeachCommentCreatePresenter extends BasePresenter<TeachCommentCreateView> {

    public TeachCommentCreatePresenter(@NonNull TeachCommentCreateView mView) {
        super(mView);
    }

    /**
     * classId and comment_name are both sent as given, with the name under the title key and no
     * emptiness check.
     */
    public void createComment(int classId, String comment_name) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("title", comment_name);
        OkGo.<DataResponse<TeachComment>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_STUDY_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<TeachComment>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<TeachComment>> response) {
                        DataResponse<TeachComment> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // Both the created comment and the server message go to the view.
                            mView.createCommentSuccess(dataResponse.root, dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    // Covers a failure of the request itself, so the base presenter reports it
                    // without any server message.
                    @Override
                    public void onError(Response<DataResponse<TeachComment>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
