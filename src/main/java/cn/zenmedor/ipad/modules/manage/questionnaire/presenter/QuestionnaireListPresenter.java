/*
 * Requests one page of questionnaires for the current member and pollType, twenty per page, and
 * hands the result to a QuestionnaireListView. The page number lives in the presenter's
 * mDataPageNum, so refresh and load-more calls share it. isLoadMore is captured by the callback so
 * the view is told which kind of load the result belongs to.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class QuestionnaireListPresenter extends BasePresenter<QuestionnaireListView> {

    public QuestionnaireListPresenter(@NonNull QuestionnaireListView view) {
        super(view);
    }

    public void getQuestionnaireListData(final boolean isLoadMore, int pollType){
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("pollType", pollType);
        // A refresh resets the page to 1 and each load-more adds one, so a refresh followed by two
        // load-mores requests pages 1, 2 and 3.
        mDataPageNum = isLoadMore?mDataPageNum+1: 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<Questionnaire>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_QUESTIONNAIRE_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Questionnaire>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Questionnaire>>> response) {
                        DataResponse<List<Questionnaire>> listDataResponse = response.body();
                        String result = listDataResponse.result;
                        // On a non-success result the server message goes to errorData together
                        // with the load-more flag.
                        if(!"success".equals(result)){
                            mView.errorData(listDataResponse.message, isLoadMore);
                        }else {
                            mView.showQuestionnaireListData(listDataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Questionnaire>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
