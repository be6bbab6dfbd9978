/*
 * Loads the excellent-teacher list page by page and deletes selected teachers, reporting back to
 * ExcellentTeacherView. findExcellentTeacherList keeps the page number in the inherited
 * mDataPageNum field. A refresh resets it to 1, load-more advances it, and any failure on
 * load-more steps it back, so the next attempt asks for the same page. deleteContentList posts the
 * ids as one comma-separated string and reloads from page 1 on success. Both requests are tagged
 * with this presenter instance.
 */
package cn.zenmedor.ipad.modules.school.teacher.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.teacher.eneity.ExcellentTeacher;
import cn.zenmedor.ipad.modules.school.teacher.viewfeatures.ExcellentTeacherView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 优秀老师列表控制器
 */
public class ExcellentTeacherPresenter extends BasePresenter<ExcellentTeacherView> {

    public ExcellentTeacherPresenter(@NonNull ExcellentTeacherView view) {
        super(view);
    }

    public void findExcellentTeacherList(boolean isLoadMore){
        // Example: after pages 1 and 2 are loaded, load-more asks for page 3, while a refresh asks
        // for page 1 again.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("pageNum", mDataPageNum);
        // The page size is fixed at 20 entries per request.
        params.put("count", 20);
        OkGo.<DataResponse<List<ExcellentTeacher>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_TEACHER_EXCELLENT_LIST)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<ExcellentTeacher>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<ExcellentTeacher>>> response) {
                DataResponse<List<ExcellentTeacher>> dataResponse = response.body();
                // Any result other than exactly "success" counts as a failure, and the server's
                // message is passed to the view.
                if (!"success".equals(dataResponse.result)) {
                    // Undoes the increment made at the top of the method, so a failed page 3 is
                    // requested again as page 3 next time.
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                } else {
                    // Passes root unchanged, with isLoadMore so the view can tell a first page
                    // from a further one.
                    mView.showExcellentTeacherList(dataResponse.root, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<ExcellentTeacher>>> response) {
                if (isLoadMore) mDataPageNum--;
                // Network failures show a fixed localized message instead of a server message, and
                // the parent callback then handles the error as well.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

    /**
     * Expects a non-null list; an empty list sends an empty memberIds string.
     */
    public void deleteContentList(List<ExcellentTeacher> content){
        StringBuilder valuesBuilder = new StringBuilder();
        ExcellentTeacher item;
        for(int i = 0 ; i < content.size(); i++){
            item = content.get(i);
            // The separator goes before every id except the first, so ids 4, 9 and 12 give
            // "4,9,12".
            if(i == 0) {
                valuesBuilder.append(item.id);
            }else{
                valuesBuilder.append(",");
                valuesBuilder.append(item.id);
            }
        }
        //请求服务器：删除
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberIds",valuesBuilder.toString());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_MANY_ORG_TEACHER_EXCELLENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if("success".equals(dataResponse.result)){
                    // Success is reported first, and the reload that follows resets paging to page
                    // 1.
                    mView.showDeleteResult(true);
                    findExcellentTeacherList(false);//刷新当前的界面
                }else{
                    mView.showDeleteResult(false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // Network errors and server-side failures both reach the view as the same false
                // result.
                mView.showDeleteResult(false);
                super.onError(response);
            }
        });

    }
}
