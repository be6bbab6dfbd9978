/*
 * Shows exam papers awaiting a discussed score in a swipeable pager and lets the user score them
 * one by one. Pages of papers for the subjectExamId from the intent are fetched through
 * ExamHelper; results are posted to myHandler with what 1 (first page, builds a new adapter) or
 * what 2 (next page, appended). Scoring takes two taps on the label: the first reveals the input,
 * the second submits the score for the page shown. A successful submit removes that paper from the
 * adapter. When no papers remain, a non-cancelable dialog returns the mWebURL result and finishes
 * the screen.
 */
package cn.zenmedor.ipad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.ExamScoreAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.ExamHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ExamPicModel;
import cn.zenmedor.ipad.ui.FlexibleViewPager;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ExamPaperDiscussActivity extends BasicActivity implements FlexibleViewPager.OnRefreshListener{
    @Bind(R.id.exViewPager)
    FlexibleViewPager exViewPager;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.et_score)
    EditText etScore;
    private int subjectExamId;
    /**
     * Kept up to date by the page-change listener; it picks the paper that a submitted score
     * applies to.
     */
    private int current_pos;
    private ExamScoreAdapter adapter;
    private MaterialDialog levelDialog;
    /**
     * Set to current_pos on submit, then replaced by the index actually removed once the server
     * accepts the score.
     */
    private int removePostion;

    /**
     * Runs on the handler's thread with lists posted by getPaperDisscuss; what 1 replaces the
     * whole adapter, and what 2 appends to the adapter made by an earlier what 1.
     */
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 1:
                if(msg.obj != null) {
                    List<ExamPicModel> list = (List<ExamPicModel>)msg.obj;
                    adapter = new ExamScoreAdapter(this, list, 3);
                    exViewPager.setAdapter(adapter);
                    // Refresh and load-more callbacks are only registered once the first page has
                    // arrived.
                    exViewPager.setOnRefreshListener(this);
                }
                break;
            case 2:
                if(msg.obj != null) {
                    List<ExamPicModel> list = (List<ExamPicModel>)msg.obj;
                    adapter.addList(list);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pics);
        // The @Bind fields stay null until this call runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives 0, which is still sent as the exam id.
        subjectExamId = getIntent().getIntExtra("subjectExamId",0);
        // The first load uses message 1, so it resets the page counter to 1 and creates the
        // adapter.
        getPaperDisscuss(subjectExamId, 1);
        exViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current_pos = position ;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * MessageId selects both the paging mode and the handler's what code, so only 1 and 2 are
     * meaningful here.
     */
    public void getPaperDisscuss(final int subjectExamId, final int MessageId){
        if (MessageId == 2) {
            // The page counter advances before the request is sent; a failed request takes it
            // back.
            currentPage++;
        } else {
            currentPage = 1;
        }
        ExamHelper.getPaperDisscuss(member, subjectExamId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonParam = JSONObject.parseObject(response.body());
                    if(HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))){
                        // Papers are read from the "root" array of the response body and mapped to
                        // ExamPicModel.
                        List<ExamPicModel> list = JSON.parseArray(jsonParam.getJSONArray("root").toString(), ExamPicModel.class);
                        // An empty page opens a dialog that closes the screen, unless load-more
                        // finds papers still in the pager. A null list is still posted, and the
                        // handler ignores it.
                        if(list != null && list.size() <= 0){
                            if(MessageId != 2 || adapter == null || adapter.getCount() <= 0){
                                warn("没有可以批阅的试卷啦！");
                            }
                        }else{
                            // Posting to myHandler moves the adapter update into handleMessages
                            // rather than doing it inside the callback.
                            myHandler.sendMessage(myHandler.obtainMessage(MessageId, list));
                        }
                    }else {
                        // A response whose result is not a success shows the server's message and
                        // leaves the pager unchanged.
                        ToastUtil.showToast(ExamPaperDiscussActivity.this,jsonParam.getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (MessageId == 2) {
                    currentPage--;
                }
                super.onError(response);
            }
        });
    }

    //刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and rebuilds the adapter through what 1.
        getPaperDisscuss(subjectExamId, 1);
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Loads the page after the current one and appends it through what 2.
        getPaperDisscuss(subjectExamId, 2);
    }

    /**
     * Example: the first tap shows the input and changes the label to "确定"; after typing 85, the
     * second tap hides the input and submits 85 for the paper at current_pos.
     */
    @OnClick(R.id.tv_score)
    public void onViewClicked() {

        try {
            if(etScore.isShown()){//已显示
                if(adapter != null && adapter.getCount() > 0){
                    String score = etScore.getText().toString();
                    if(!TextUtils.isEmpty(score)){
                        etScore.setVisibility(View.GONE);
                        removePostion = current_pos;
                        ExamPicModel vo = adapter.getString(current_pos);
                        // Text that is not a whole number makes Integer.valueOf throw; the catch
                        // below prints the exception and no score is sent.
                        publishScore(Integer.valueOf(score), vo.getId());
                    }else{
                        ToastUtil.showToast(this, "请输入试卷分数");
                    }
                }else{
                    // With an empty pager the dialog closes the screen instead of accepting a
                    // score.
                    warn("本次试卷已阅完！");
                }
            }else{
                tvScore.setText("确定");
                etScore.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //给分数
    public void publishScore(int score, int id){
        // The score is sent with the member, exam id and paper id; the pager changes only after
        // the server reports success.
        ExamHelper.setDiscuessPaperScore(member, subjectExamId, id, score, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if(HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(ExamPaperDiscussActivity.this, "上一张已批阅，请批阅下一张");
                    // Removes the scored paper, wherever it is now: the user may have swiped and
                    // scored another while the request was in flight.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getString(i).getId() == id) {
                            removePostion = i;
                            adapter.remove(i);
                            break;
                        }
                    }
                    // Clearing the text and restoring the "打分" label returns the two-tap flow to
                    // its first step for the next paper.
                    etScore.setText("");
                    tvScore.setText("打分");
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etScore.getWindowToken(), 0);
                    // Removing the last paper ends the session through the same closing dialog as
                    // an empty first load.
                    if(adapter != null && adapter.getCount() <= 0){
                        warn("本次试卷已阅完");
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Returns the index of the page most recently removed after scoring, not the page currently
     * shown.
     */
    public int getCurrentPagerIdx(){
        return removePostion;
    }

    /**
     * Shows at most one dialog at a time: a new one is built only if none is showing. It cannot be
     * dismissed, so the only way out is OK, which sets the result and finishes.
     */
    private void warn(String msg) {
        if (levelDialog == null || !levelDialog.isShowing()) {
            levelDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(msg)
                    .positiveText(R.string.sure)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            setResult();
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Same as warn, but cancelable, so back dismisses it and the user stays on the screen; OK
     * still sets the result and finishes.
     */
    private void warnCancel(String msg) {
        if (levelDialog == null || !levelDialog.isShowing()) {
            levelDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(msg)
                    .positiveText(R.string.sure)
                    .cancelable(true)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) { }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            setResult();
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with papers still in the pager asks for confirmation first; an empty pager
        // leaves at once.
        if(adapter != null && adapter.getCount() > 0) {
            warnCancel("待商讨试卷还未批阅完成，确定要放弃吗?");
        }else{
            setResult();
            super.onBackPressed();
        }
    }

    /**
     * Hands mWebURL back to the caller with result code 12112, but only when the intent carried a
     * non-empty value; otherwise no result is set here.
     */
    private void setResult(){
        try{
            String mWebURL = this.getIntent().getStringExtra("mWebURL");
            if(mWebURL != null && mWebURL.length() > 0){
                Intent intent = new Intent();
                intent.putExtra("mWebURL", mWebURL);
                setResult(12112,intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
