/*
 * Loads a paged list of classes and sends batch state-change and remove requests for selected
 * classes, reporting each outcome to the ClassesView held by the base presenter. Each public
 * method builds form parameters and posts them with OkGo, tagged with this presenter. On reply it
 * checks whether the body's result field equals "success": if so it calls the matching view
 * method, otherwise it passes the server message to errorData. Transport failures go to the
 * inherited expenseErrorData, then to the callback's own onError. getClassList advances or resets
 * the inherited paging counter mDataPageNum.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ClassesPresenter extends BasePresenter<ClassesView> {

    public ClassesPresenter(@NonNull ClassesView mView) {
        super(mView);
    }

    /**
     * Requests one page of 20 classes filtered by state, and optionally by member and by search
     * text. A memberId of zero or below, or a null or empty search text, leaves that filter out of
     * the request. The callback captures loadMore, so the view is told to append or replace using
     * the same value that chose the page.
     */
    public void getClassList(int memberId, int classState, String searchText, boolean loadMore) {
        HttpParams params = new HttpParams();
        if (memberId > 0) {
            params.put("memberId", memberId);
        }
        params.put("state", classState);
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        // A fresh load always restarts at page 1, and each load-more asks for the next page; with
        // mDataPageNum at 3, a load-more sends pageNum 4. The counter moves before the reply
        // arrives.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        // Page size is fixed at 20 rows per request.
        params.put("count", 20);
        // The request is tagged with this presenter, which lets OkGo find or cancel it by that
        // tag.
        OkGo.<DataResponse<List<Classes>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Classes>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Classes>>> response) {
                        DataResponse<List<Classes>> dataResponse = response.body();
                        // Comparing from the literal keeps a null result from throwing. Any result
                        // other than "success" is treated as a refusal and shown through
                        // errorData.
                        if ("success".equals(dataResponse.result)) {
                            mView.showClasses(dataResponse.root, loadMore);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }
                    @Override
                    public void onError(Response<DataResponse<List<Classes>>> response) {
                        // Reached when the request itself fails rather than being refused. The
                        // base presenter reports it first, then JsonCallback runs its own error
                        // handling.
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the ids of all selected classes in one request to change their state. A null or empty
     * list sends nothing, and the view gets no callback.
     */
    public void modifyClassState(List<Classes> checkClasses) {
        if (checkClasses != null && checkClasses.size() > 0) {
            // Joins the ids with commas and no trailing separator; ids 5, 8 and 13 become
            // "5,8,13".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < checkClasses.size(); i++) {
                builder.append(checkClasses.get(i).id);
                if (i != (checkClasses.size() - 1)) {
                    builder.append(",");
                }
            }
            HttpParams params = new HttpParams();
            params.put("classIds", builder.toString());
            OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_CLASS_STATE_V2))
                    .tag(this)
                    .params(params)
                    .execute(new JsonCallback<DataResponse>() {
                        @Override
                        public void onSuccess(Response<DataResponse> response) {
                            DataResponse dataResponse = response.body();
                            if ("success".equals(dataResponse.result)) {
                                mView.modifyClassesSuccess(dataResponse.message);
                            } else {
                                mView.errorData(dataResponse.message, false);
                            }
                        }
                        @Override
                        public void onError(Response<DataResponse> response) {
                            expenseErrorData(false);
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * Builds the same comma-joined classIds parameter as modifyClassState but posts to the remove
     * endpoint. On success the view gets removeClassesSuccess with the server message, and a null
     * or empty list again sends nothing.
     */
    public void removeClass(List<Classes> checkClasses) {
        if (checkClasses != null && checkClasses.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < checkClasses.size(); i++) {
                builder.append(checkClasses.get(i).id);
                if (i != (checkClasses.size() - 1)) {
                    builder.append(",");
                }
            }
            HttpParams params = new HttpParams();
            params.put("classIds", builder.toString());
            OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_CLASS_V2))
                    .tag(this)
                    .params(params)
                    .execute(new JsonCallback<DataResponse>() {
                        @Override
                        public void onSuccess(Response<DataResponse> response) {
                            DataResponse dataResponse = response.body();
                            if ("success".equals(dataResponse.result)) {
                                mView.removeClassesSuccess(dataResponse.message);
                            } else {
                                mView.errorData(dataResponse.message, false);
                            }
                        }
                        @Override
                        public void onError(Response<DataResponse> response) {
                            expenseErrorData(false);
                            super.onError(response);
                        }
                    });
        }
    }
}
