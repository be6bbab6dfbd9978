/*
 * Runs a live roll call for the attendance record passed as the intent extra "checkAttendence". It
 * shows total, present and absent counts plus two 8-column grids of records. The first successful
 * fetch starts a MulticastServer that broadcasts the class id and check id as JSON, and it
 * schedules a runnable that re-fetches every 3 seconds. Leaving through back or home asks for
 * confirmation unless the roll call has already been ended. Confirming stops the broadcast and the
 * polling, asks the server to end the roll call and finishes. onDestroy repeats the stop steps and
 * sends the end request if it has not yet succeeded.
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
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.PunchCardRecordAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.pojo.OrgPunchCardRecord;
import cn.zenmedor.ipad.pojo.PunchCardMessage;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.service.MulticastServer;
import cn.zenmedor.ipad.util.PrefUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PunchCardDetailActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_all_student)
    TextView tvAllStudent;
    @Bind(R.id.tv_yes_student)
    TextView tvYesStudent;
    @Bind(R.id.tv_no_student)
    TextView tvNoStudent;
    @Bind(R.id.recycler_view_yes)
    RecyclerView recyclerViewYes;
    @Bind(R.id.recycler_view_no)
    RecyclerView recyclerViewNo;

    private SchoolHelper schoolHelper;
    private OrgCheckAttendance startAttendence;
    private Handler handler = new Handler();
    private PunchCardRecordAdapter readyAdapter;
    private PunchCardRecordAdapter noReadyAdapter;
    private MulticastServer mServer;

    private List<OrgPunchCardRecord> notReadyList;
    private List<OrgPunchCardRecord> readyList;
    private MaterialDialog.Builder builder;
    /**
     * Set only when the server accepts the end request. It decides whether back closes the screen
     * directly and whether onDestroy still sends an end request.
     */
    private boolean isEndSuccess;

    /**
     * Polls with isFirst=false, so repeated fetches never restart the broadcast. It reposts itself
     * every 3000 ms until removeCallbacks is called.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getPunchCardData(false);
            handler.postDelayed(this, 3000);//设置时间，表示每隔3秒执行一次runnable.
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_card_detail);
        initToolbar(toolbar, false, true, "点名");
    }

    @Override
    protected void initView() {
        super.initView();

        recyclerViewYes.setLayoutManager(new GridLayoutManager(this, 8, LinearLayoutManager
                .VERTICAL, false));
        readyAdapter = new PunchCardRecordAdapter(this, null);
        recyclerViewYes.setAdapter(readyAdapter);

        recyclerViewNo.setLayoutManager(new GridLayoutManager(this, 8, LinearLayoutManager
                .VERTICAL, false));
        noReadyAdapter = new PunchCardRecordAdapter(this, null);
        recyclerViewNo.setAdapter(noReadyAdapter);

        // disable change animations
        RecyclerView.ItemAnimator animator = recyclerViewYes.getItemAnimator();
        animator.setChangeDuration(0);
        RecyclerView.ItemAnimator animator1 = recyclerViewNo.getItemAnimator();
        animator1.setChangeDuration(0);
    }

    @Override
    protected void initData() {
        super.initData();

        schoolHelper = new SchoolHelper();

        // The extra must be present, since its id is used without a null check in every request.
        startAttendence = (OrgCheckAttendance) getIntent().getSerializableExtra("checkAttendence");

        getPunchCardData(true);
    }

    private void getPunchCardData(final boolean isFirst) {
        schoolHelper.getPunchCardDetailData(member, startAttendence.getId(), new
                StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);

                JSONObject jsonObject = JSONObject.parseObject(response.body());
                JSONObject analysis = jsonObject.getJSONObject("root");
                // The counts arrive as strings at the top level of the response, and the absent
                // count is derived from them. For example, totalNum "30" and readyNum "22" show
                // 30, 22 and 8. A missing or non-numeric count throws NumberFormatException.
                int totalNum = Integer.parseInt(jsonObject.getString("totalNum"));
                int readyNum = Integer.parseInt(jsonObject.getString("readyNum"));

                tvAllStudent.setText(totalNum + " 人");
                tvYesStudent.setText(readyNum + " 人");
                tvNoStudent.setText((totalNum - readyNum) + " 人");

                // The lists sit under "root" as the arrays "notReady" and "ready".
                notReadyList = JSONArray.parseArray(analysis.getJSONArray
                        ("notReady").toJSONString(), OrgPunchCardRecord
                        .class);
                readyList = JSONArray.parseArray(analysis.getJSONArray("ready").toJSONString(),
                        OrgPunchCardRecord.class);
                setList(isFirst);

            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("网络错误");
                super.onError(response);
            }
        });
    }

    private void setList(boolean isFirst) {

        // Every fetch replaces both grids' data wholesale.
        readyAdapter.setNewData(readyList);
        noReadyAdapter.setNewData(notReadyList);

        // Only the first fetch starts the broadcast and the polling. If that first fetch fails,
        // onError never reaches setList, so neither starts.
        if (isFirst) {
            pullToPunchCardMsg();
            // Removing any pending run first keeps a single scheduled poll.
            handler.removeCallbacks(runnable); // 停止刷新
            handler.postDelayed(runnable, 3000);// 开始刷新
        }
    }

    private void pullToPunchCardMsg() {

        PunchCardMessage punchCardMessage = new PunchCardMessage();
        // Needs the class stored under "classInfo"; its id is read without a null check.
        punchCardMessage.setClassId(PrefUtils.getObject(this, "classInfo", OrgClasses.class)
                .getId());
        punchCardMessage.setCheckAttenId(startAttendence.getId());
        String punchCardMsg = JSON.toJSONString(punchCardMessage);

        // Uses the application context; the server keeps sending until stopSend is called.
        mServer = new MulticastServer(getApplicationContext(), punchCardMsg);
        mServer.startSend();
    }

    // 结束点名
    private void endPunchCardOnNet() {
        uiSwitch(1);
        SchoolHelper.endPunchCardOnNet(member, startAttendence.getId(), new StringHeaderCallback
                () {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                isEndSuccess = true;
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("结束失败,推送已关闭");
                super.onError(response);
            }
        });
    }

    /**
     * 停止推送
     */
    private void endPullToPunchCardMsg() {
        // mServer is still null if the first fetch never succeeded.
        if (mServer != null) {
            mServer.stopSend();
        }
    }

    @Override
    public void onBackPressed() {

        if (isEndSuccess) {
            finish();
        } else {
            showDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's home button behaves like back and consumes the event.
            case android.R.id.home:
                if (isEndSuccess) {
                    finish();
                } else {
                    showDialog();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showDialog() {
        // The confirmation builder is created once and reused each time it is shown.
        if (builder == null) {
            builder = new MaterialDialog.Builder(this);
            builder.title("关闭页面")
                    .content("关闭本页面,将会结束点名")
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull
                                DialogAction which) {
                            // Order on confirm: stop broadcasting, stop polling, send the end
                            // request, then finish. The request's callbacks may run after finish
                            // has been called.
                            endPullToPunchCardMsg();
                            handler.removeCallbacks(runnable); // 停止刷新
                            endPunchCardOnNet();
                            finish();
                        }
                    });
        }

        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling and broadcasting whichever way the activity is destroyed.
        handler.removeCallbacks(runnable); // 停止刷新
        if (mServer != null) {
            mServer.stopSend();
        }
        // If the server has not confirmed the end, the end request is sent from here as well.
        if (!isEndSuccess) {
            endPunchCardOnNet();
        }
    }
}
