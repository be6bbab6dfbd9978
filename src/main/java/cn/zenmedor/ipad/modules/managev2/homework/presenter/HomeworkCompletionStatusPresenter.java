/*
 * Loads one homework's details for a class, pages through its students filtered by a type string,
 * and toggles the isShowOther setting for that homework. Student pages hold 20 entries. The
 * inherited mDataPageNum tracks the last page asked for and is rolled back when a load-more fails.
 * Each result reaches the view through its own callback, and failures go to errorData,
 * expenseErrorData or message depending on the request.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkRoot;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkStudent;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkCompletionStatusView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeworkCompletionStatusPresenter extends BasePresenter<HomeworkCompletionStatusView> {
    public HomeworkCompletionStatusPresenter(@NonNull HomeworkCompletionStatusView view) {
        super(view);
    }

    public void getHomework(int classId, int homeworkId){
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("homeworkId", homeworkId);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse<HomeworkRoot>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_DETAIL_V2)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse<HomeworkRoot>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<HomeworkRoot>> response) {
                        DataResponse<HomeworkRoot> dataResponse = response.body();
                        // Success alone is not enough: a missing root or homework also goes to
                        // errorData, so showHomework never receives null.
                        if ("success".equals(dataResponse.result) && dataResponse.root != null && dataResponse.root.homework != null) {
                            mView.showHomework(dataResponse.root.homework);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<HomeworkRoot>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * isLoadMore picks between a fresh first page and the next page, and is passed on unchanged to
     * showStudents, errorData and expenseErrorData.
     */
    public void getStudents(int classId, int homeworkId, String type, boolean isLoadMore){
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("homeworkId", homeworkId);
        params.put("type", type);
        // Worked example: with mDataPageNum at 3, a load-more sends pageNum 4 and leaves the field
        // at 4. A plain load always sends 1 and resets the field to 1.
        int pageNum = 1;
        if (isLoadMore) {
            pageNum = ++mDataPageNum;
        }
        // Stores the page before the request is sent; a failed load-more steps it back, so a
        // retry asks for the same page.
        mDataPageNum = pageNum;
        params.put("pageNum", pageNum);
        // Page size is fixed at 20 students per request.
        params.put("count", 20);

        OkGo.<DataResponse<List<HomeworkStudent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_STUDENT_LIST_V2)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse<List<HomeworkStudent>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<HomeworkStudent>>> response) {
                        DataResponse<List<HomeworkStudent>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showStudents(dataResponse.root, isLoadMore);
                        } else {
                            // Undo the increment so the same page is asked for next time; a failed
                            // first-page load leaves the field at 1.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<HomeworkStudent>>> response) {
                        if (isLoadMore) mDataPageNum--;
                        // The same rollback applies to transport errors, and isLoadMore tells
                        // expenseErrorData which kind of load failed.
                        expenseErrorData(isLoadMore);
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * isShowOther is sent as given. The outcome always reaches enableViewEachOtherResult, with a
     * message shown first on any failure.
     */
    public void enableViewEachOther(int homeworkId, int classId, int isShowOther){
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("classId", classId);
        // This endpoint takes the member id under the name teacherId rather than memberId.
        params.put("teacherId", MemberInfo.getInstance().getId());
        params.put("isShowOther", isShowOther);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_MODIFY)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)){
                            mView.enableViewEachOtherResult(true);
                        } else {
                            mView.message(dataResponse.message);
                            mView.enableViewEachOtherResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // Transport failures show the localized network_anomaly string instead of
                        // a server message.
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.enableViewEachOtherResult(false);
                        super.onError(response);
                    }
                });
    }
}
