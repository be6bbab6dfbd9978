/*
 * Fetches paged homework lists in one of two ways. A teacher's list is filtered by class, type and
 * time range. A student's list covers the logged-in member's own class and a delivery value. Both
 * methods share the inherited page counter under one rule: a refresh restarts at page 1, a
 * load-more advances one page and rolls back on any failure. Results or errors go to the view
 * together with the loadMore flag, so the view can tell whether to append or replace.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeworkListPresenter extends BasePresenter<HomeworkListView> {

    public HomeworkListPresenter(@NonNull HomeworkListView view) {
        super(view);
    }

    /**
     * teacherId and classId are always sent, even when zero; type, beginTime and endTime are sent
     * only when non-empty, so null or an empty string means no filter.
     */
    public void getHomeworkListTeacher(int teacherId, int classId, String type, String beginTime, String endTime, final boolean loadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacherId", teacherId);
        httpParams.put("classId", classId);
        if (!TextUtils.isEmpty(type)) {
            httpParams.put("type", type);
        }
        if (!TextUtils.isEmpty(beginTime)) {
            httpParams.put("beginTime", beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            httpParams.put("endTime", endTime);
        }
        // Pages hold 20 items each; with the counter at 2, loadMore requests page 3, while a
        // refresh resets the request to page 1.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<Homework>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_LIST_TEACHER))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<Homework>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<Homework>>> response) {
                        DataResponse<List<Homework>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showHomeworkList(dataResponse.root, loadMore);
                        } else {
                            // A server-side failure on load-more steps the counter back, so a
                            // retry re-requests the page that never arrived; a failed refresh
                            // leaves it at 1.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Homework>>> response) {
                        // Transport or parse failures get the same rollback before the shared
                        // error handling, so the counter matches the last page actually shown.
                        if (loadMore) mDataPageNum--;
                        expenseErrorData(loadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Student and class ids come from the logged-in member rather than from arguments, so this
     * only lists homework for the current user's class.
     */
    public void getHomeworkListStudent(int delivery, final boolean loadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studentId", MemberInfo.getInstance().getId());
        httpParams.put("classId", MemberInfo.getInstance().getClassId());
        httpParams.put("delivery", delivery);
        // Same paging rule as the teacher list, sharing the same counter, so switching between the
        // two lists should start with a refresh.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<Homework>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_LIST_STUDENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<Homework>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<Homework>>> response) {
                        DataResponse<List<Homework>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showHomeworkList(dataResponse.root, loadMore);
                        } else {
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Homework>>> response) {
                        if (loadMore) mDataPageNum--;
                        expenseErrorData(loadMore);
                        super.onError(response);
                    }
                });
    }
}
