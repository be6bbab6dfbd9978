/*
 * Loads a questionnaire's questions and submits the answer to a single question, passing results
 * to a QuestionnaireAnswerView. Both requests send the current member's id, add reviewId only when
 * it is positive, and are tagged with this presenter. A body whose result is not "success" goes to
 * the view with the server message. Network errors on the question load go through
 * expenseErrorData, while a failed submit reports false with the network_anomaly string. The
 * submitted payload is read from problem.answerList, which the problem fragments' checkAnswer
 * fills, so that has to run first.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.AnswerOption;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Problem;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireAnswerView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class QuestionnaireAnswerPresenter extends BasePresenter<QuestionnaireAnswerView> {

    public QuestionnaireAnswerPresenter(@NonNull QuestionnaireAnswerView view) {
        super(view);
    }

    /**
     * 获取问卷问题列表数据
     * @param questionnaireId
     * @param reviewId
     */
    public void getQuestionnaireProblemListData(int questionnaireId, int reviewId){
        HttpParams params = new HttpParams();
        params.put("questionnaireId", questionnaireId);
        params.put("memberId", MemberInfo.getInstance().getId());
        // A reviewId of 0 or below is left out of the request instead of being sent.
        if(reviewId > 0){
            params.put("reviewId", reviewId);
        }
        OkGo.<DataResponse<List<Problem>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_QUESTIONNAIRE_PROBLEM_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Problem>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Problem>>> response) {
                        DataResponse<List<Problem>> listDataResponse = response.body();
                        String result = listDataResponse.result;
                        if(!"success".equals(result)){
                            // The load-more flag is always false here, since the questions come in
                            // one unpaged request.
                            mView.errorData(listDataResponse.message, false);
                        }else {
                            mView.showProblems(listDataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Problem>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 回答问题
     * @param problem
     * @param reviewId
     */
    public void answerQuestion(Problem problem, int reviewId){
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("problemId", problem.id);
        // Types 1 to 3 send their answers as option sorts, 4 and 5 as text; any other type sends
        // only the member and problem ids.
        switch (problem.type){
            case 1:
            case 2:
            case 3:
                List<AnswerOption> answerOptions = problem.answerList;
                if(answerOptions != null && answerOptions.size() > 0){
                    // Joins every answer's optionSort with commas and no trailing separator, so
                    // sorts 1, 3 and 4 give "1,3,4" and a single answer gives just its sort.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < answerOptions.size(); i++) {
                        AnswerOption answerOption = answerOptions.get(i);
                        stringBuilder.append(answerOption.optionSort);
                        //不是最后一个添加分隔符
                        if(i != answerOptions.size()-1){
                            stringBuilder.append(",");
                        }
                    }
                    params.put("optionSorts", stringBuilder.toString());
                }
                break;
            case 4:
            case 5:
                List<AnswerOption> answerOptions2 = problem.answerList;
                // Only the first answer's memo is sent, and an empty memo is left out.
                if(answerOptions2 != null && answerOptions2.size() > 0){
                    AnswerOption answerOption = answerOptions2.get(0);
                    if(!TextUtils.isEmpty(answerOption.memo)){
                        params.put("memo", answerOption.memo);
                    }
                }
                break;
        }
        if(reviewId > 0){
            params.put("reviewId", reviewId);
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PROBLEM_ANSWER))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        String result = dataResponse.result;
                        // The server message is passed on both when the result is success and when
                        // it is not.
                        mView.showAnswerResult("success".equals(result), dataResponse.message);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showAnswerResult(false, BasicApplication.getInstance().getString(R.string.network_anomaly));
                        super.onError(response);
                    }
                });
    }
}
