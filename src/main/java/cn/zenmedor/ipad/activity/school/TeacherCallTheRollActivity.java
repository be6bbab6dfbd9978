/*
 * Runs a teacher's roll call for one attendance session passed in the intent under
 * "checkAttendence". initData loads the student records. The first successful load shows them in a
 * six-column grid, starts a MulticastServer sending the class id and session id, and starts
 * polling the list every 3000 ms through handler and runnable. Ending the roll call, by the
 * button, the leave dialog, or onDestroy before an end has succeeded, stops the sender and the
 * polling and asks the server to close the session. isEndSuccess records a confirmed end and lets
 * back and home leave without the dialog.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.TeacherCallTheRollAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.pojo.OrgPunchCardRecord;
import cn.zenmedor.ipad.pojo.PunchCardMessage;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.service.MulticastServer;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeacherCallTheRollActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_all_student)
    TextView tvAllStudent;
    @Bind(R.id.tv_already_student)
    TextView tvAlreadyStudent;
    @Bind(R.id.tv_no_student)
    TextView tvNoStudent;
    @Bind(R.id.bt_call_the_roll)
    Button btCallTheRoll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private TeacherCallTheRollAdapter mAdapter;
    private List<OrgPunchCardRecord> records;
    private OrgCheckAttendance startAttendence;
    /**
     * Set only in the success callback of endPunchCardOnNet; back, home and onDestroy all consult
     * it.
     */
    private boolean isEndSuccess;
    private Handler handler = new Handler();
    /**
     * Reloads the list without restarting the broadcast and then reposts itself. It keeps running
     * every 3000 ms until removeCallbacks is called with it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getStudentList(false);

            handler.postDelayed(this, 3000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_call_the_roll);

        initToolbar(toolbar, false, true, "点名");
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
        // A zero change duration makes the updates from each poll apply without a cross-fade
        // animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // This must be present, because getStudentList, pullToPunchCardMsg and endPunchCardOnNet
        // all read its id.
        startAttendence = (OrgCheckAttendance) getIntent().getSerializableExtra("checkAttendence");
        uiSwitch(1);
        // true marks the first load, which is the only one that starts broadcasting and polling.
        getStudentList(true);
    }


    @OnClick({R.id.bt_call_the_roll, R.id.refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_call_the_roll:
                // Stops the broadcast and the polling first, so no further poll runs while the end
                // request is in flight.
                endPullToPunchCardMsg();
                handler.removeCallbacks(runnable);
                endPunchCardOnNet();
                break;
            case R.id.refresh:
                // A manual refresh passes false, so it neither restarts the broadcast nor
                // reschedules the poll.
                uiSwitch(1);
                getStudentList(false);
                break;
        }
    }

    private void getStudentList(final boolean isFirst) {

        SchoolHelper.getStudentPunchCardList(member, startAttendence.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                String result = response.body();
                JSONObject jsonObject = JSONObject.parseObject(result);
                // The reply must hold a "root" array of records and a "readyNum" string that
                // parses as an integer. The class total is the length of the array.
                records = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), OrgPunchCardRecord.class);
                int allNum = records.size();
                int readyNum = Integer.parseInt(jsonObject.getString("readyNum"));
                tvAllStudent.setText("全班: " + records.size() + " 人");
                tvAlreadyStudent.setText("点到 : " + readyNum + " 人");
                // The not-called count is the difference; for example, 30 records with readyNum 12
                // shows 18.
                tvNoStudent.setText("未点 : " + (allNum - readyNum) + " 人");
                setStudentList(isFirst);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("请求失败");
                super.onError(response);
            }
        });

    }

    /**
     * A null or empty list returns early and leaves the grid as it was. On a first load this also
     * means neither the broadcast nor the poll starts.
     */
    private void setStudentList(boolean isFirst) {
        if (records == null || records.size() <= 0) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new TeacherCallTheRollAdapter(this, records);
            mAdapter.setHasStableIds(true);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(records);
        }

        if (isFirst) {
            pullToPunchCardMsg();
            // Removing before posting keeps only one poll pending even if this block runs again.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        }
    }

    private MulticastServer mServer;

    /**
     * Reads the class stored under "classInfo" in preferences and sends it as JSON, together with
     * the session id, through a new MulticastServer. A later call would replace mServer with a new
     * instance.
     */
    private void pullToPunchCardMsg() {

        PunchCardMessage punchCardMsg = new PunchCardMessage();
        OrgClasses classInfo = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        punchCardMsg.setClassId(classInfo.getId());
        punchCardMsg.setCheckAttenId(startAttendence.getId());
        String msg = JSON.toJSONString(punchCardMsg);
        mServer = new MulticastServer(getApplicationContext(), msg);
        mServer.startSend();
    }

    private void endPunchCardOnNet() {
        uiSwitch(1);
        SchoolHelper.endPunchCardOnNet(member, startAttendence.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                isEndSuccess = true;
                btCallTheRoll.setText("已结束");
                btCallTheRoll.setClickable(false);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                // The toast reports both that ending failed and that pushing has stopped, because
                // every caller stops the MulticastServer before making this request.
                ToastUtil.showToast(TeacherCallTheRollActivity.this, "结束失败,推送已关闭");
                super.onError(response);
            }
        });
    }

    private void endPullToPunchCardMsg() {
        if (mServer != null) {
            mServer.stopSend();
        }
    }


    @Override
    public void onBackPressed() {
        // Until an end has been confirmed, leaving goes through the dialog so the roll call is
        // ended first.
        if (!isEndSuccess) {
            showDialog();
        } else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same rule as back and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (!isEndSuccess) {
                showDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private MaterialDialog.Builder builder;

    /**
     * The builder is created once and reused. Its positive button ends the roll call in the same
     * order as the end button, then finishes without waiting for the reply.
     */
    private void showDialog() {
        if (builder == null) {
            builder = new MaterialDialog.Builder(this);
            builder.title("关闭页面")
                    .content("关闭本页面,将会结束点名")
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            endPullToPunchCardMsg();
                            handler.removeCallbacks(runnable);
                            endPunchCardOnNet();
                            TeacherCallTheRollActivity.this.finish();
                        }
                    });
        }
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Cleans up on every destroy, including paths that skipped the dialog. Polling is removed,
        // the sender is stopped, and an end request is sent unless one has already succeeded.
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (mServer != null) {
            mServer.stopSend();
        }
        if (!isEndSuccess) {
            endPunchCardOnNet();
        }
    }
}
