/*
 * Pages through an organization's teacher list, twenty per call, optionally narrowed by class and
 * name, and passes each page to a QuestionnaireTeacherView. Paging state is the presenter's
 * mDataPageNum: a fresh search resets it to 1 and each load-more increments it, so a new name or
 * class has to be fetched with isLoadMore false.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireUser;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireTeacherView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class QuestionnaireTeacherPresenter extends BasePresenter<QuestionnaireTeacherView> {

    public QuestionnaireTeacherPresenter(@NonNull QuestionnaireTeacherView view) {
        super(view);
    }

    public void findTeacherList(int orgId, int classId, String name, final boolean isLoadMore){
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        // A classId of 0 or less and a null or empty name are left out, so the request is not
        // filtered by them.
        if(classId > 0){
            params.put("classId", classId);
        }
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        // A search followed by one load-more requests pages 1 and 2; the next call with isLoadMore
        // false starts again at 1.
        mDataPageNum = isLoadMore?mDataPageNum+1: 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        OkGo.<DataResponse<List<QuestionnaireUser>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_TEACHER_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<QuestionnaireUser>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<QuestionnaireUser>>> response) {
                        DataResponse<List<QuestionnaireUser>> listDataResponse = response.body();
                        String result = listDataResponse.result;
                        if(!"success".equals(result)){
                            mView.errorData(listDataResponse.message, isLoadMore);
                        }else {
                            mView.showTeacherList(listDataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<QuestionnaireUser>>> response) {
                        // A network failure is handled by expenseErrorData instead of errorData,
                        // so the view gets no load-more flag in that case.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
