/*
 * Loads one page of homework attachment images for the current member, optionally narrowed to one
 * homework and one class, and hands the page or an error to the view. getHomeworkImages keeps the
 * inherited page counter in step with what the view has shown: a refresh restarts at page 1, and a
 * load-more moves one page ahead, stepping back if the request fails.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkImage;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkImageSummarizeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeworkImageSummarizePresenter extends BasePresenter<HomeworkImageSummarizeView> {

    public HomeworkImageSummarizePresenter(@NonNull HomeworkImageSummarizeView view) {
        super(view);
    }

    public void getHomeworkImages(int homeworkId, int classId, final boolean loadMore) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // Ids of zero or below are left out of the request, so the query is not filtered by that
        // field.
        if (homeworkId > 0){
            httpParams.put("homeworkId", homeworkId);
        }
        if (classId > 0){
            httpParams.put("classId", classId);
        }
        // Example: after pages 1 and 2 are shown, loadMore asks for page 3, while a refresh asks
        // for page 1 whatever the counter held.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<HomeworkImage>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_ATTACHMENTS))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<HomeworkImage>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<HomeworkImage>>> response) {
                        DataResponse<List<HomeworkImage>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)){
                            mView.showHomeworkImages(dataResponse.root, loadMore);
                        }else {
                            // Undoing the increment makes the next load-more ask for the same page
                            // again, e.g. a failed page 3 leaves the counter at 2; a failed
                            // refresh keeps it at 1.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<HomeworkImage>>> response) {
                        // Transport or parse failures take the same rollback before the shared
                        // error handling runs.
                        if (loadMore) mDataPageNum--;
                        expenseErrorData(loadMore);
                        super.onError(response);
                    }
                });
    }
}
