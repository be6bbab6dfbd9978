/*
 * Pages through a class's members with their conduct point totals and shows them through
 * ClassDisciplineView. The request carries the class id, optional search text and a page number
 * from the inherited counter, 20 members per page. Unlike the sibling member-list presenters, it
 * steps the counter back when a follow-on page fails, so paging resumes from the same page.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassDisciplineView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 班级成员操行列表Presenter
 */
public class ClassDisciplinePresenter extends BasePresenter<ClassDisciplineView> {

    public ClassDisciplinePresenter(@NonNull ClassDisciplineView mView) {
        super(mView);
    }

    public void getDisciplineMembers(int classId, String searchText, final boolean loadMore) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        // The counter advances before the request is sent, which is why both failure paths below
        // undo it for follow-on pages.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEMBER_OPERATE_POINTS_LIST_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<OrgMember>>> response) {
                DataResponse<List<OrgMember>> responseBody = response.body();
                if ("success".equals(responseBody.result)) {
                    mView.showMembers(responseBody.root, loadMore);
                } else {
                    // A rejected follow-on page rolls the counter back: if page 3 fails the
                    // counter returns to 2, so the next loadMore asks for page 3 again; a fresh
                    // load stays at 1.
                    if (loadMore) mDataPageNum--;
                    mView.errorData(responseBody.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<OrgMember>>> response) {
                // Same rollback when the callback's onError fires, done before the error is
                // reported.
                if (loadMore) mDataPageNum--;
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }
}
