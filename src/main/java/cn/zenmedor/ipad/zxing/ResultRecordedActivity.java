/*
 * Lets a user record exam scores for one subject and then upload them. The typed score and the
 * subject id are passed to CaptureActivity, and this screen summarises the locally stored
 * ResultRecordBean rows for the subject as a count per score. onCreate binds the views, sets up
 * the list, then checks the subject id and role before loading that summary. onRestart reloads the
 * summary each time the activity comes back into view. submit reads the same rows, posts them, and
 * deletes exactly those rows once the server replies with success.
 */
package cn.zenmedor.ipad.zxing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.result.RecordedNumBean;
import cn.zenmedor.ipad.pojo.result.ResultRecordBean;
import cn.zenmedor.ipad.pojo.result.ResultSubmitBean;
import cn.zenmedor.ipad.ui.DefaultLoadingDialog;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 考试结果录入
 *
 */

public class ResultRecordedActivity extends AppCompatActivity {

    @Bind(R.id.tv_bt_close)
    TextView tvBtClose;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.et_score)
    EditText etScore;
    @Bind(R.id.bt_start_record)
    Button btStartRecord;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds -1 when the launching intent has no subjectId; both database queries and the scan
     * intent use it.
     */
    private int subjectId;
    public String subjectName;
    /**
     * Created once in initView; the summary load, the empty case and a successful submit all
     * replace its data with setNewData.
     */
    private ResultRecordedAdapter resultRecordedAdapter;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_recorded);

        // Binding has to happen before initView, because initView uses recyclerView and initData
        // writes to tvName.
        ButterKnife.bind(this);
        //沉浸式状态栏
        ImmersionBar.with(this).titleBar(R.id.layout_title).statusBarDarkFont(true).init();

        // initView has to run before initData, since loading the summary calls setNewData on the
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, so the empty layout shows until rows are loaded.
        resultRecordedAdapter = new ResultRecordedAdapter(this, null);
        recyclerView.setAdapter(resultRecordedAdapter);
        resultRecordedAdapter.bindToRecyclerView(recyclerView);
        // In this adapter library, setEmptyView with a layout id inflates against the bound
        // RecyclerView, so bindToRecyclerView has to come first.
        resultRecordedAdapter.setEmptyView(R.layout.layout_empty_no_record_result);
    }

    private void initData() {
        // -1 is the default that marks a missing extra; the check below relies on it.
        subjectId = getIntent().getIntExtra("subjectId", -1);
        subjectName = getIntent().getStringExtra("subjectName");

        //如果没有传递subjectId,不允许进行操作
        if (subjectId == -1) {
            // The dialog cannot be cancelled, and its only button finishes the activity; the
            // return skips the summary load.
            noSubjectId();
            return;
        }

        // Only role id 1 may record scores; the dialog text treats the other roles as
        // non-teachers.
        if (MemberInfo.getInstance().getRoleId() != 1) {
            noTeacher();
            return;
        }

        // A null or empty name is replaced with a placeholder, so the header never shows "null".
        if (TextUtils.isEmpty(subjectName)) {
            subjectName = "无科目名称";
        }

        // The header text is the subject name followed by the fixed suffix.
        tvName.setText(String.format("%s%s", subjectName, " 成绩录入"));


        initSubjectRecordData();
    }

    private void noSubjectId() {
        android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("请设置科目,再进行成绩录入!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    private void noTeacher() {
        android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("您不是老师,无法进行成绩录入!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here makes the counts include rows stored while this screen was stopped, for
        // example during scanning.
        initSubjectRecordData();
    }

    /**
     * 获取相应科目已经录入的成绩
     */
    private void initSubjectRecordData() {
        // A new DBplayer is built on each call, using the application context rather than the
        // activity.
        DBplayer<ResultRecordBean> dBplayer = new DBplayer<ResultRecordBean>(BasicApplication.getContext(), ResultRecordBean.class);
        QueryBuilder<ResultRecordBean, String> queryBuilder = dBplayer.queryBuilder();

        List<ResultRecordBean> resultRecordBeanList = null;
        // A failed query is only printed and leaves the list null, which falls through to the
        // empty view.
        try {
            resultRecordBeanList = queryBuilder.where().eq("subjectId", subjectId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果数据库中有当前科目的成绩信息
        if (resultRecordBeanList != null && resultRecordBeanList.size() > 0) {

            //根据成绩进行分类,计算出分别多少条数据
            Map<Integer, List<ResultRecordBean>> numbers = new HashMap<>();
            for (ResultRecordBean resultRecordBean : resultRecordBeanList) {
                // Groups rows by score; for example, scores 80, 90 and 80 give {80: two rows, 90:
                // one row}.
                List<ResultRecordBean> beans = numbers.get(resultRecordBean.score);

                //如果当前分数第一次出现,那么新建一个
                if (beans == null) {
                    beans = new ArrayList<>();
                    beans.add(resultRecordBean);
                    numbers.put(resultRecordBean.score, beans);
                } else {
                    //如果已经有当前分数，直接记录
                    beans.add(resultRecordBean);
                }
            }

            //遍历赋值
            List<RecordedNumBean> recordedNumBeanList = new ArrayList<>();
            // Each key becomes one RecordedNumBean, so the example gives (80, 2) and (90, 1);
            // HashMap iteration order is not defined, so the list is not sorted by score.
            Set<Integer> scores = numbers.keySet();
            for (Integer score : scores) {
                List<ResultRecordBean> resultRecordBeans = numbers.get(score);
                if (resultRecordBeans != null) {
                    RecordedNumBean recordedNumBean = new RecordedNumBean();
                    recordedNumBean.score = score;
                    recordedNumBean.num = resultRecordBeans.size();
                    recordedNumBeanList.add(recordedNumBean);
                }
            }


            //设置数据
            resultRecordedAdapter.setNewData(recordedNumBeanList);
        } else {
            //如果数据库中没有当前科目的成绩信息,那么显示空页面
            resultRecordedAdapter.setNewData(null);
        }
    }

    /**
     * One handler serves all three clickable views and branches on the view id.
     */
    @OnClick({R.id.tv_bt_close, R.id.bt_start_record, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭页面
            case R.id.tv_bt_close:
                onBackPressed();
                break;

            //开始扫描
            case R.id.bt_start_record:
                //首先判断是否录入分数
                if (TextUtils.isEmpty(etScore.getText().toString().trim())) {
                    etScore.setError("请输入分数");
                    return;
                }

                //检查权限,有权限下一步
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    // Parses the trimmed text as an int and passes it to CaptureActivity along
                    // with subjectId.
                    int score = Integer.valueOf(etScore.getText().toString().trim());
                    startActivity(new Intent(this, CaptureActivity.class).putExtra("score", score).putExtra("subjectId", subjectId));
                }

                break;

            //提交
            case R.id.bt_submit:
                submit();
                break;

            default:
        }
    }

    /**
     * Handles only request code 100; the dialog from PermissionsUtils is hidden first, whatever
     * the code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();

        if (requestCode == 100) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial and shows the toast.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(this,"需要权限!");
            }
        }
    }

    /**
     * 提交扫描数据到服务器
     */
    private void submit() {
        //首先判断是否有成绩需要录入
        DBplayer<ResultRecordBean> dBplayer = new DBplayer<ResultRecordBean>(BasicApplication.getContext(), ResultRecordBean.class);
        QueryBuilder<ResultRecordBean, String> queryBuilder = dBplayer.queryBuilder();
        List<ResultRecordBean> resultRecordBeanList = null;

        try {
            // Same query as the summary load, so what is submitted matches what the list shows.
            resultRecordBeanList = queryBuilder.where().eq("subjectId", subjectId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果有数据需要提交
        if (resultRecordBeanList != null && resultRecordBeanList.size() > 0) {
            // Each stored row maps to one submit bean, and subjectId is sent under the name
            // subjectExamId.
            List<ResultSubmitBean> resultSubmitBeanList = new ArrayList<>();
            for (ResultRecordBean resultRecordBean : resultRecordBeanList) {
                ResultSubmitBean resultSubmitBean = new ResultSubmitBean();
                resultSubmitBean.subjectExamId = resultRecordBean.subjectId;
                resultSubmitBean.userName = resultRecordBean.userName;
                resultSubmitBean.score = resultRecordBean.score;
                resultSubmitBeanList.add(resultSubmitBean);
            }

            //本次需要提交的成绩
            final List<ResultRecordBean> newResultRecordBeanList = new ArrayList<>();
            newResultRecordBeanList.addAll(resultRecordBeanList);

            // A non-cancellable loading dialog blocks input until one of the two callbacks
            // dismisses it.
            final DefaultLoadingDialog defaultLoadingDialog = new DefaultLoadingDialog(this);
            defaultLoadingDialog.setMessage("正在提交,请稍候···");
            defaultLoadingDialog.setCancelable(false);
            defaultLoadingDialog.show();
            // The body carries the organisation and user ids from MemberInfo, plus paperScores as
            // a JSON array string of the submit beans.
            HttpParams httpParams = new HttpParams();
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
            httpParams.put("teacherId", MemberInfo.getInstance().getId());
            httpParams.put("paperScores", JSONArray.toJSONString(resultSubmitBeanList));

            // NO_CACHE means every submit goes to the server; StringHeaderCallback delivers the
            // raw body as a string.
            OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SET_PAPER_SCORE_BY_SCAN)).params(httpParams).cacheMode(CacheMode.NO_CACHE).execute(new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    defaultLoadingDialog.dismiss();
                    JSONObject jsonObject = null;

                    // A body that cannot be parsed leaves jsonObject null, which leads to the
                    // failure toast.
                    try {
                        jsonObject = JSONObject.parseObject(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The upload counts as successful only when the reply's "result" equals
                    // "success"; only then are the local rows deleted and the list cleared.
                    if (jsonObject != null && jsonObject.containsKey("result") && "success".equals(jsonObject.getString("result"))) {
                        //清除已经提交的成绩
                        dBplayer.delete(newResultRecordBeanList);

                        // Clearing the adapter data shows the empty layout, which matches the
                        // deleted rows.
                        if (resultRecordedAdapter != null) {
                            resultRecordedAdapter.setNewData(null);
                        }

                        ToastUtil.showToast(BasicApplication.getContext(), "提交成功!");
                    } else {
                        ToastUtil.showToast(BasicApplication.getContext(), "提交失败,请稍后再试!");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // A network or HTTP error keeps the local rows, so the same scores can be
                    // submitted again later.
                    defaultLoadingDialog.dismiss();
                    ToastUtil.showToast(BasicApplication.getContext(), "提交失败,请稍后再试!");
                    super.onError(response);
                }
            });

        } else {
            // Shown when the query failed or found no rows for this subject.
            ToastUtil.showToast(BasicApplication.getContext(), "当前科目还没有记录任何成绩无法提交!");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
