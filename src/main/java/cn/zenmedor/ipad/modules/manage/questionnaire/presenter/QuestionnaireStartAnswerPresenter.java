/*
 * Fetches a questionnaire's details and tells the server the current member is starting to answer
 * it, reporting each outcome to a QuestionnaireStartAnswerView. Both calls post questionnaireId
 * and the member id, add reviewId only when it is positive, and tag the request with this
 * presenter. The fetch passes a failed reply to the view whole, while the start call reduces every
 * outcome to a success flag and a message.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireRoot;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireStartAnswerView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class QuestionnaireStartAnswerPresenter extends BasePresenter<QuestionnaireStartAnswerView> {

    public QuestionnaireStartAnswerPresenter(@NonNull QuestionnaireStartAnswerView view) {
        super(view);
    }

    /**
     * 获取问卷数据
     * @param questionnaireId
     * @param reviewId
     */
    public void getQuestionnaireData(int questionnaireId, int reviewId){
        HttpParams params = new HttpParams();
        params.put("questionnaireId", questionnaireId);
        params.put("memberId", MemberInfo.getInstance().getId());
        if(reviewId > 0){
            params.put("reviewId", reviewId);
        }
        OkGo.<DataResponse<QuestionnaireRoot>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_QUESTIONNAIRE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<QuestionnaireRoot>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<QuestionnaireRoot>> response) {
                        DataResponse<QuestionnaireRoot> questionnaireDataResponse = response.body();
                        String result = questionnaireDataResponse.result;
                        if(!"success".equals(result)){
                            // The whole response is passed rather than only its message, so the
                            // view can read any field of a refused reply.
                            mView.showQuestionnaireError(questionnaireDataResponse);
                        }else {
                            mView.showQuestionnaireRoot(questionnaireDataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<QuestionnaireRoot>> response) {
                        // Network failures here go through expenseErrorData instead of a view
                        // callback, unlike startAnswerQuestionnaire below.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 开始答案
     * @param questionnaireId
     * @param reviewId
     */
    public void startAnswerQuestionnaire(int questionnaireId, int reviewId){
        HttpParams params = new HttpParams();
        params.put("questionnaireId", questionnaireId);
        params.put("memberId", MemberInfo.getInstance().getId());
        if(reviewId > 0){
            params.put("reviewId", reviewId);
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.START_ANSWER_QUESTIONNAIRE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse code = response.body();
                        String result = code.result;
                        // A success carries a null message, so the view should read the message
                        // only when the flag is false.
                        if(!"success".equals(result)){
                            mView.showStartAnswerResult(false, code.message);
                        }else {
                            mView.showStartAnswerResult(true, null);
                        }

                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // A network failure reaches the view through the same callback as a server
                        // refusal, with the app's network_anomaly string as the message.
                        mView.showStartAnswerResult(false, BasicApplication.getInstance().getString(R.string.network_anomaly));
                        super.onError(response);
                    }
                });
    }
}
