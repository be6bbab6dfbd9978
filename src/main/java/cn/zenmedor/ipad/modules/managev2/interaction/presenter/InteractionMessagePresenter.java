/*
 * Loads, sends and clears the messages exchanged between one student and one parent, posting each
 * request through OkGo and reporting back to an InteractionMessageView. Every request is tagged
 * with this presenter, and on failure it calls expenseErrorData(false) before JsonCallback's own
 * error handling. A reply counts as successful only when its result equals "success"; any other
 * result, null included, goes to errorData with the server's message. getMessages pages through
 * the list with the inherited mDataPageNum, which it advances itself.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Message;
import cn.zenmedor.ipad.modules.managev2.interaction.viewfeatures.InteractionMessageView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class InteractionMessagePresenter extends BasePresenter<InteractionMessageView> {

    public InteractionMessagePresenter(@NonNull InteractionMessageView view) {
        super(view);
    }


    public void getMessages(int studentId, int parentId) {
        HttpParams params = new HttpParams();
        params.put("parentId", parentId);
        params.put("studentId", studentId);
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        // Tagging with this presenter lets all pending requests it made be cancelled together by
        // that tag.
        OkGo.<DataResponse<List<Message>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_HOME_SCHOOL_MESSAGE_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Message>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Message>>> response) {
                        DataResponse<List<Message>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // isLoadMore is read before the page number moves, so it is false only
                            // for page 1: the first call sends 1 and shows a fresh list, then 20
                            // returned rows move the page to 2 and the next call appends page 2.
                            mView.showMessage(dataResponse.root, mDataPageNum != 1);
                            // An empty or null page leaves mDataPageNum unchanged, so the next
                            // call asks for the same page again; nothing in this class resets it
                            // to 1.
                            if (dataResponse.root != null && dataResponse.root.size() > 0) {
                                mDataPageNum++;
                            }
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Message>>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }


    public void sendMessage(int studentId, int parentsId, String memo) {

        HttpParams params = new HttpParams();
        params.put("studentId", studentId);
        params.put("parentId", parentsId);
        params.put("memo", memo);
        // Type 3 equals Message.TYPE_STU, so messages sent here carry the student type.
        params.put("type", 3);

        OkGo.<DataResponse<Message>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_HOME_SCHOOL_MESSAGE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Message>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Message>> response) {
                        DataResponse<Message> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // The view gets the Message object from the reply together with the
                            // server's text.
                            mView.sendMessageSuccess(dataResponse.root, dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Message>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Asks the server to empty the whole conversation for the pair; the view receives only the
     * reply's message text.
     */
    public void clearMessage(int studentId, int parentsId) {
        HttpParams params = new HttpParams();
        params.put("studentId", studentId);
        params.put("parentId", parentsId);

        OkGo.<DataResponse<Object>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.EMPTY_HOME_SCHOOL_MESSAGE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Object>> response) {
                        DataResponse<Object> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.clearMessageSuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Object>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
