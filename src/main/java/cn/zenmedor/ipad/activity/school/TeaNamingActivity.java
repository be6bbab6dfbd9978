/*
 * Runs a teacher's roll call for the record id given in the launching intent. The classes for that
 * record load into a horizontal list, and the first class's student attendance then pages into a
 * vertical list with pull-to-refresh and load-more; tapping another class reloads page one for it.
 * Absent, late and leave counters are seeded from the server on each page-one load and then
 * shifted locally by handler messages. Back and the home arrow both ask whether to end the roll
 * call; either answer sets result 12118 with the web URL and finishes, except that a failed end
 * request keeps the screen open.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.TeaNamingClassesAdapter;
import cn.zenmedor.ipad.adapter.TeaNamingV2Adapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.NamingModel;
import cn.zenmedor.ipad.pojo.StuNamingModel;
import cn.zenmedor.ipad.pojo.TeaNamingModel;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeaNamingActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page number of the student list: reset to 1 for a fresh load, advanced before a load-more
     * request and stepped back when that request fails.
     */
    public int currentPage = 1;
    /**
     * Falls back to 0 when the intent carries no id.
     */
    private int orgRollcallRecordId;
    /**
     * Only passed back unchanged in the result intent.
     */
    private String mWebURL;
    TeaNamingV2Adapter teaNamingV2Adapter;


    @Bind(R.id.tv_later_num)
    TextView tvLaterNum;
    @Bind(R.id.tv_leave_early_num)
    TextView tvLeaveEarlyNum;
    @Bind(R.id.tv_absenteeism_num)
    TextView tvAbsenteeismNum;
    @Bind(R.id.tv_leave_num)
    TextView tvLeaveNum;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_later)
    TextView tvLater;
    @Bind(R.id.tv_no_come)
    TextView tvAbsenteeism;
    @Bind(R.id.tv_leave)
    TextView tvLeave;
    @Bind(R.id.rv_classes)
    RecyclerView rvClasses;
    @Bind(R.id.rv_naming)
    RecyclerView rvNaming;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    SchoolHelper schoolHelper;
    TeaNamingClassesAdapter teaNamingClassesAdapter;
    /**
     * Built on the first confirm and reused afterwards.
     */
    private MaterialDialog endDialog;
    /**
     * The class whose students are shown; set from the first loaded class or from a tap, and read
     * by refresh and load-more.
     */
    private OrgClasses orgClass;
    private int classId;
    /**
     * These three counters are seeded by setTotalNum and then shifted by handleMessages.
     */
    private int laterNum;
    private int absentNum;
    private int leaveNum;

    @Override
    public void handleMessages(Message msg) {
        super.handleMessages(msg);
        // msg.what is the new status, msg.obj the student's previous status
        switch (msg.what) {
            case 2:
                // msg.obj must hold an Integer here, or the cast throws. For status 2 no counter
                // goes up; the previous status is only removed.
                int type = (int) msg.obj;
                setCalNum(type);
                break;
            case 3:
                // Worked case: a late student marked absent arrives as what 6, obj 3, so absentNum
                // rises by one and setCalNum(3) lowers laterNum by one.
                int later = (int) msg.obj;
                laterNum++;
                setCalNum(later);
                break;
            case 4:
                int leave = (int) msg.obj;
                leaveNum++;
                setCalNum(leave);
                break;
            case 6:
                int absent = (int) msg.obj;
                absentNum++;
                setCalNum(absent);
                break;
            default:
                break;
        }
    }

    // Takes the previous status back out of its count
    public void setCalNum(int type) {
        // Any other previous status, such as 2, changes no counter, but the labels are still
        // redrawn.
        switch (type) {
            case 3:
                laterNum--;
                break;
            case 4:
                leaveNum--;
                break;
            case 6:
                absentNum--;
                break;
        }
        setCalNum();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.acitvity_naming);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before findOrgClassListForRollCall, which uses it straight away.
        schoolHelper = new SchoolHelper();

        orgRollcallRecordId = getIntent().getIntExtra("orgRollcallRecordId", 0);
        mWebURL = getIntent().getStringExtra("WebURL");
        findOrgClassListForRollCall();


    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "学生点名");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClasses.setItemAnimator(new DefaultItemAnimator());
        rvClasses.setLayoutManager(linearLayoutManager);
        // Starts with no data; the list is filled once the class request succeeds.
        teaNamingClassesAdapter = new TeaNamingClassesAdapter(this, null);
        rvClasses.setAdapter(teaNamingClassesAdapter);

        teaNamingClassesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the tapped class's flag to 2 and highlights its row before loading that
                // class's first page.
                teaNamingClassesAdapter.getItem(position).setRollcallAlreadyFlag(2);
                teaNamingClassesAdapter.setBg(position);
                orgClass = teaNamingClassesAdapter.getItem(position);
                currentPage = 1;
                findCheckAttendanceThird(orgClass.getId(), orgRollcallRecordId, false);
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvNaming.setItemAnimator(new DefaultItemAnimator());
        rvNaming.setLayoutManager(linearLayoutManager2);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows until the first attendance callback turns it off.
        setRefreshing(refreshLayout, true);
        // The student adapter receives member and myHandler along with this activity.
        teaNamingV2Adapter = new TeaNamingV2Adapter(this, null, member,myHandler);
        rvNaming.setAdapter(teaNamingV2Adapter);
        // Scrolling to the end of rvNaming triggers onLoadMoreRequested.
        teaNamingV2Adapter.setOnLoadMoreListener(this, rvNaming);

    }

    public void findOrgClassListForRollCall() {
        schoolHelper.findOrgClassListForRollCall(member, orgRollcallRecordId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                // Only a success result is parsed; an empty class list leaves both lists and
                // orgClass as they were.
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    Object root = jsonObject.get("root");
                    List<OrgClasses> orgClasses = JSON.parseArray(root.toString(), OrgClasses.class);
                    if (orgClasses != null && orgClasses.size() > 0) {
                        orgClass = orgClasses.get(0);
                        classId = orgClass.getId();
                        teaNamingClassesAdapter.setNewData(orgClasses);
                        currentPage = 1;
                        // Loads page one of the first class so the screen is filled without a tap.
                        findCheckAttendanceThird(orgClass.getId(), orgRollcallRecordId, false);
                    }
                } else {
                    ToastUtil.showToast(TeaNamingActivity.this, "请求失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    public void endOrgRollcallRecord(int orgRollcallRecordId) {
        // The loading dialog is hidden in both callbacks, so every outcome clears it.
        showDefaultLoadingDialog("正在结束本次点名");
        schoolHelper.endOrgRollcallRecord(orgRollcallRecordId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                // Success is judged by the body containing the text "success" anywhere, not by a
                // parsed field.
                if (response.body().contains("success")) {
                    ToastUtil.showToast(TeaNamingActivity.this, "本次点名完成");
                    Intent intent = new Intent();
                    intent.putExtra("WebURL", mWebURL);
                    // Uses the same result code and extra as the leave-without-ending path in
                    // checkLevel, so the caller cannot tell the two apart by result.
                    setResult(12118, intent);
                    finish();
                } else {
                    ToastUtil.showToast(TeaNamingActivity.this, "网络异常，结束失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                super.onError(response);
            }
        });
    }

    public void findCheckAttendanceThird(int orgClassId, int checkAttendanceId, boolean loadMore) {
        // The page moves before the request so the callback sees the page it asked for. Worked
        // case: after page 2 a load-more asks for 3; a failure steps back to 2, so the next
        // load-more asks for 3 again.
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        schoolHelper.findCheckAttendanceThird(member, orgClassId, checkAttendanceId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                // The spinner is stopped whatever the result.
                setRefreshing(refreshLayout, false);
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    teaNamingV2Adapter.loadMoreComplete();
                    // Load-more is marked complete before the data is added; setList may then mark
                    // it ended.
                    setList(response.body(), loadMore);
                } else {
                    if (loadMore) {
                        currentPage--;
                    }
                    teaNamingV2Adapter.loadMoreFail();
                    showToast("请求失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (loadMore) {
                    currentPage--;
                    teaNamingV2Adapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
                showToast("请求失败");

                super.onError(response);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads page one of the selected class, which also reseeds the
        // counters.
        findCheckAttendanceThird(orgClass.getId(), orgRollcallRecordId, false);
    }

    public void setList(String data, boolean loadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            Object root = jsonObject.get("root");
            // The response's root object holds both the student list (opcs) and the summary counts
            // (checkAtten).
            TeaNamingModel teaNamingModel = JSON.parseObject(root.toString(), TeaNamingModel.class);
            ArrayList<StuNamingModel> stuNamingModelList = teaNamingModel.getOpcs();
            if (loadMore) {
                // An empty or missing page ends paging, so no further load-more requests are made
                // for this list.
                if (stuNamingModelList != null && stuNamingModelList.size() > 0) {
                    teaNamingV2Adapter.addData(stuNamingModelList);
                } else {
                    teaNamingV2Adapter.loadMoreEnd();
                }
            } else {
                // A fresh load replaces the counters and the whole list; load-more pages never
                // touch the counters.
                setTotalNum(teaNamingModel.getCheckAtten());
                teaNamingV2Adapter.setNewData(stuNamingModelList);
            }
        } catch (Exception e) {
            // Any parse failure is logged and only the spinner is stopped; the current list stays
            // as it was.
            e.printStackTrace();

            setRefreshing(refreshLayout, false);
        }
    }

    /**
     * Fills the labels straight from the server model; each count is shown with the 人 suffix.
     */
    public void setTotalNum(NamingModel namingModel) {
        absentNum = namingModel.getAbsentNum();
        laterNum = namingModel.getLateNum();
        leaveNum = namingModel.getLeaveNum();
        tvAbsenteeismNum.setText(namingModel.getAbsentNum() + "人");
        tvLaterNum.setText(namingModel.getLateNum() + "人");
        // The early-leave count is shown here but kept in no field, so later local changes never
        // alter it.
        tvLeaveEarlyNum.setText(namingModel.getEarlyNum() + "人");
        tvLeaveNum.setText(namingModel.getLeaveNum() + "人");
    }

    /**
     * Redraws the three counters kept in fields; the early-leave label keeps the value last set by
     * setTotalNum.
     */
    public void setCalNum() {
        tvAbsenteeismNum.setText(absentNum + "人");
        tvLaterNum.setText(laterNum + "人");
        tvLeaveNum.setText(leaveNum + "人");
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page of the same class; findCheckAttendanceThird advances currentPage.
        findCheckAttendanceThird(orgClass.getId(), orgRollcallRecordId, true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow shows the same confirm as back, and handling then still passes on
                // to the superclass.
                checkLevel("是否结束本次点名？");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkLevel(String content) {
        if (endDialog == null) {
            // The dialog cannot be cancelled, so the user must choose yes or no. Because it is
            // built only once, content from later calls is not shown.
            endDialog = new MaterialDialog.Builder(this).title("警告!").content(content)
                    .positiveText(R.string.yes).negativeText(R.string.no)
                    .cancelable(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Choosing no leaves without ending the roll call but still returns
                            // the web URL.
                            Intent intent = new Intent();
                            intent.putExtra("WebURL", mWebURL);
                            setResult(12118, intent);
                            finish();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Choosing yes finishes only if the end request succeeds; otherwise
                            // the screen stays open.
                            endOrgRollcallRecord(orgRollcallRecordId);
                        }
                    }).show();
        } else {
            endDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back never closes the screen directly; only the
        // dialog's choices do.
        checkLevel("是否结束本次点名？");
    }
}
