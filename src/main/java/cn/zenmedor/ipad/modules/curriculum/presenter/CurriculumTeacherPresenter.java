/*
 * Loads a paged, optionally name-filtered list of teachers for the scheduling screen by posting to
 * the organisation-member endpoint with a fixed role id. Before each request the inherited
 * mDataPageNum is reset or advanced, and it is stepped back when a load-more fails. The view
 * receives either the list or an error message, along with the isLoadMore flag.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.CurriculumTeacherListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 功能描述：排课-教师Presenter
 */
public class CurriculumTeacherPresenter extends BasePresenter<CurriculumTeacherListView> {
    public CurriculumTeacherPresenter(@NonNull CurriculumTeacherListView rootView) {
        super(rootView);
    }

    /**
     * 获取老师列表
     *
     * @param searchName  按老师查询的老师名称（非必传）
     * @param isLoadMore 是否加载更多
     */
    public void getTeacherList(String searchName, final boolean isLoadMore) {
        HttpParams params = createHttpParams();
        // A fresh search starts at page 1; otherwise the counter is advanced before the request is
        // built.
        mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        params.put("roleId", 1);//角色ID，固定值为1，查询老师
        // The name filter is sent only when non-empty, so a null or blank search lists every
        // teacher with this role.
        if (!TextUtils.isEmpty(searchName)) {
            params.put("name", searchName);
        }
        params.put("pageNum", mDataPageNum);//加载的页码
        params.put("count", AppConst.PAGE_COUNT_NUM);//每页加载的条数
        final PostRequest<DataResponse<List<SimpleMember>>> postRequest = OkGo.<DataResponse<List<SimpleMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUNDORGANIZATIONMEMBER)).params(params);
        postRequest.execute(new JsonCallback<DataResponse<List<SimpleMember>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<SimpleMember>>> response) {
                DataResponse<List<SimpleMember>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showTeacherList(dataResponse.root, isLoadMore);
                } else {
                    // Undoing the advance on a rejected load-more means the next load-more retries
                    // the same page.
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<SimpleMember>>> response) {
                // The counter is restored before the view is told, so a retry started from
                // errorData requests the same page again.
                if (isLoadMore) mDataPageNum--;
                mView.errorData("请求失败", isLoadMore);
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
