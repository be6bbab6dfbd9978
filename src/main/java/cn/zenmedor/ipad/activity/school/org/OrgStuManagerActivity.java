/*
 * Shows a school's students in a paged, pull-to-refresh list, filtered by assignment state and by
 * class. Every load goes through getAllStu with the current classId and state fields, and the two
 * filter popups change those fields by sending messages that handleMessages receives. The class
 * list loads once in initData and feeds both the class filter popup and the change-class dialog,
 * while delete and change actions reload the list from page 1 when they succeed. Refresh,
 * load-more and error paths share currentPage and the refresh spinner.
 */
package cn.zenmedor.ipad.activity.school.org;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.ChangeClassAdapter;
import cn.zenmedor.ipad.adapter.org.OrgStuManagerAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.popu.ClassPopup;
import cn.zenmedor.ipad.ui.popu.FiliterListPop;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校学生管理(已弃用)
 */
@Deprecated
public class OrgStuManagerActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.tv_filter_class)
    TextView tvFilterClass;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Message codes handled in handleMessages: FILTER_STATE carries an Integer state as obj,
     * FILTER_CLASS carries the chosen OrgClasses.
     */
    public final static int FILTER_STATE = 21;
    public final static int FILTER_CLASS = 22;

    private OrgStuManagerAdapter stuManagerAdapter;
    int state = 0;//0所有状态用户，1未分配班级用户，2已分配班级用户
    int classId = -1;//-1所有的班级用户

    /**
     * Filled from the server by setClassesList; classPopu inserts allOrgClasses at index 0 of this
     * same list.
     */
    private List<OrgClasses> classesList;
    /**
     * Synthetic "all classes" entry whose id of -1 matches the classId value meaning no class
     * filter.
     */
    private OrgClasses allOrgClasses;


    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case FILTER_STATE:
                if (msg.obj != null) {
                    // Unboxes obj, so a non-Integer payload would throw ClassCastException here.
                    state = (int) msg.obj;
                    getAllStu(classId, state, false);
                }
                break;
            case FILTER_CLASS:
                if (msg.obj != null) {
                    OrgClasses c = (OrgClasses) msg.obj;
                    // Choosing the all-classes entry sets classId back to -1.
                    classId = c.getId();
                    getAllStu(classId, state, false);
                }
                break;
        }
    }

    /**
     * Page counter for student loading; initClasses also passes it as its page argument.
     */
    private int currentPage = 1;
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_manager);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Runs against fields that exist only after ButterKnife.bind in onCreate, so it would fail
        // on null views without that bind.
        initToolbar(toolbar, false, true, getString(R.string.tv_stu_manager));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        // Starts with no data; setStuList supplies the first page through setNewData.
        stuManagerAdapter = new OrgStuManagerAdapter(null);
        stuManagerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        stuManagerAdapter.setOnLoadMoreListener(this, recyclerView);
        stuManagerAdapter.isFirstOnly(false);
        recyclerView.setAdapter(stuManagerAdapter);

        // set the refresh colors
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // Spinner stays on until setStuList gets a refresh result or getAllStu fails.
        setRefreshing(refreshLayout, true);

        stuManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's Student is taken before the switch, so both actions act on the tapped
                // row.
                final Student student = (Student) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        removeStuDia(student);
                        break;
                    case R.id.iv_change:
                        // Built from classesList as it is at click time, leaving out the
                        // all-classes entry.
                        List<OrgClasses> targetClasses = classesList;
                        if (classesList != null && allOrgClasses != null) {
                            // Works on a copy so the shared classesList, which the class filter
                            // popup still uses, keeps its all-classes entry.
                            targetClasses = new ArrayList<>(classesList);
                            targetClasses.remove(allOrgClasses);
                        }
                        final ChangeClassAdapter changeAdpater = new ChangeClassAdapter(OrgStuManagerActivity.this, targetClasses);
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrgStuManagerActivity.this);
                        builder.setTitle(getString(R.string.change_class));
                        builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row index in the adapter built from
                                // targetClasses, so the id sent is that row's class.
                                getChangeClass(student, changeAdpater.getItem(which).getId());
                            }
                        });
                        builder.show();
                        break;
                }
                // Returns true for every child click, including ids not matched above.
                return true;
            }
        });
    }

    private void removeStuDia(final Student student) {
        // Asks for confirmation and shows the student's name; only the positive button sends the
        // delete request.
        new MaterialDialog.Builder(OrgStuManagerActivity.this)
                .title(R.string.delete)
                .content(student.getTrueName())
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        getRemoveOrgStu(student);
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests are asynchronous and independent, so students may show before the classes
        // are available.
        onRefresh();
        initClasses();
    }

    /**
     * 获取筛选的学生数据
     */
    public void getAllStu(final int classId, final int state, final boolean isLoadMore) {

        // Example: refresh sets page 1, the first load-more asks for page 2, and if that fails
        // onError steps back to 1 so the retry asks for 2 again.
        if (isLoadMore)
            currentPage++;
        else
            currentPage = 1;
        // The parameters shadow the classId and state fields, so this request and its callback use
        // the values passed in.
        OrgHelper.getOrgAllStu(member, state, classId, currentPage, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Ends the adapter's loading footer before the new rows are added or loadMoreEnd
                // is called.
                if (isLoadMore)
                    stuManagerAdapter.loadMoreComplete();
                setStuList(s, isLoadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more gives back its page so the retry asks for it again.
                if (isLoadMore)
                    currentPage--;
                setRefreshing(refreshLayout, false);
                stuManagerAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Takes the student objects from the response's "root" array. On a refresh the adapter's rows
     * are replaced; on a load-more they are appended.
     */
    private void setStuList(String s, boolean isLoadMore) {
        List<Student> students;
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            students = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), Student.class);
            // A null or empty page counts as the end of the data.
            if (students == null || students.size() <= 0) {
                if (!isLoadMore) {
                    // 刷新结果为空时清空旧列表并结束刷新
                    stuManagerAdapter.setNewData(new ArrayList<Student>());
                    setRefreshing(refreshLayout, false);
                }
                // Called for an empty refresh too, so load-more stays off until non-empty data
                // arrives.
                stuManagerAdapter.loadMoreEnd();
                return;
            }
            if (isLoadMore)
                stuManagerAdapter.addData(students);
            else {
                stuManagerAdapter.setNewData(students);
                setRefreshing(refreshLayout, false);
            }
        } catch (Exception e) {
            // A body that cannot be parsed leaves the list and the spinner as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 under the current filters.
        getAllStu(classId, state, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list nears its end; it loads the next page under the same
        // filters.
        getAllStu(classId, state, true);
    }

    /**
     * 获取所有班级
     */
    public void initClasses() {
        // Without a logged-in member no classes load, so classPopu later returns without showing
        // anything.
        if (member == null) {
            return;
        }
        OrgHelper.getOrgClasses(member.getOrgId(), currentPage, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setClassesList(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    private void setClassesList(String s) {
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
        try {
            com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("root");
            classesList = com.alibaba.fastjson.JSON.parseArray(jsonArray.toJSONString(), OrgClasses.class);
            // A new all-classes instance is made on every load; the new classesList does not
            // contain it yet, so classPopu inserts it once.
            allOrgClasses = new OrgClasses();
            allOrgClasses.setClassName("所有-班级");
            allOrgClasses.setId(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_right, R.id.rl_left})
    public void onViewClicked(View view) {
        View popupView;
        switch (view.getId()) {
            case R.id.rl_right:
                popupView = getLayoutInflater().inflate(R.layout.popup_list_text, null);
                // Labels listed in the same order as the state values 0, 1 and 2.
                ArrayList<String> bottomStrings = new ArrayList<>();
                bottomStrings.add("所有");
                bottomStrings.add("未分配");
                bottomStrings.add("已分配");
                FiliterListPop pop = new FiliterListPop(OrgStuManagerActivity.this, popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, tvAll, myHandler, bottomStrings);
                if (!pop.isShowing()) {
                    //显示在按钮的左下角
                    pop.showAsDropDown(rlRight, 0, 0);
                } else {
                    pop.dismiss();
                }
                break;
            case R.id.rl_left:
                popupView = getLayoutInflater().inflate(R.layout.popup_class1, null);
                classPopu(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, popupView);
                break;
        }
    }

    private void classPopu(int width, int height, View popuView) {
        // Does nothing until setClassesList has stored a class list.
        if (classesList == null)
            return;
        // Inserting at index 0 puts "all classes" first, and the contains check stops it from
        // being added again when the popup is reopened.
        if (allOrgClasses != null && !classesList.contains(allOrgClasses)) {
            classesList.add(0, allOrgClasses);
        }
        ClassPopup pop = new ClassPopup(OrgStuManagerActivity.this, popuView, classesList, width, height, tvFilterClass, myHandler);
        if (!pop.isShowing()) {
            //显示在按钮的左下角
            pop.showAsDropDown(rlLeft, 0, 0);
        } else {
            pop.dismiss();
        }
    }

    /**
     * 删除学校学生
     */
    private void getRemoveOrgStu(final Student student) {
        // The server's message is shown as a toast, and the list then reloads from page 1 so the
        // deleted student drops out.
        OrgHelper.getRemoveOrgStu(member.getOrgId(), student.getMemberId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                    ToastUtil.showToast(OrgStuManagerActivity.this, jsonObject.getString("message"));
                    onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(OrgStuManagerActivity.this,"删除失败！");
            }
        });
    }

    /**
     * 变更班级
     */
    private void getChangeClass(Student student, int classId) {

        // uiSwitch is called with 1 before the request, 2 on success and 3 on failure.
        uiSwitch(1);
        OrgHelper.getChangeOrgClass(student, classId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                uiSwitch(2);
                // Reloads under the current filters, so a student moved out of the filtered class
                // disappears from the list.
                onRefresh();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uiSwitch(3);
                ToastUtil.showToast(OrgStuManagerActivity.this, "改变班级失败");
            }
        });
    }

}
