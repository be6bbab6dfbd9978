/*
 * Shows an organisation's students in a paged, pull-to-refresh list, filterable by assignment
 * state and by class, with row actions to delete a student or to add or move them into a class.
 * initView binds the views, sets up the list, then initDataF loads the logged-in member that every
 * request needs; student pages go getAllStu → setStuList and the class list goes initClasses →
 * setClassesList. Filter popups receive myHandler, and handleMessages turns FILTER_STATE and
 * FILTER_CLASS messages into new state and classId values before reloading from page 1. Each
 * successful delete, add or change calls onRefresh so the list is rebuilt.
 */
package cn.zenmedor.ipad.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.popu.ClassPopup;
import cn.zenmedor.ipad.ui.popu.FiliterListPop;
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

public class OrgStuManagerFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    /**
     * handleMessages reads msg.obj as an int for FILTER_STATE and as an OrgClasses for
     * FILTER_CLASS.
     */
    public static final int FILTER_STATE = 0x15;
    public static final int FILTER_CLASS = 0x16;
    private OrgStuManagerAdapter stuManagerAdapter;
    /**
     * state and classId are the filters sent with every getAllStu call made by onRefresh and
     * onLoadMoreRequested; only handleMessages changes them.
     */
    int state = 0;//默认状态为 全部
    int classId = -1;//默认年级为全部 classId默认为-1
    /**
     * One-based page of the student list: reset to 1 by a normal fetch, raised before a load-more
     * request and lowered again if that request errors, so a failed load-more asks for the same
     * page next time.
     */
    private int currentPage = 1;//当前页
    private boolean isLoadMore = false;
    /**
     * Stays null until the class request succeeds; classPopu does nothing while it is null, and
     * the change-class dialog lists the same object.
     */
    private List<OrgClasses> classesList;
    /**
     * Extra "all classes" entry that classPopu puts at the front of classesList.
     */
    private OrgClasses allOrgClasses;

    public void initClasses() {
        // No member means no organisation id, so nothing is requested.
        if (member == null) return;

        // The body of a successful reply goes to setClassesList; errors are left to the base
        // callback.
        OrgHelper.getOrgClasses(member.getOrgId(), currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setClassesList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setClassesList(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        try {
            // If the reply has no "root" array the exception is printed and both fields keep their
            // earlier values, so the class popup may open without the "all" entry or not at all.
            classesList = JSON.parseArray(jsonObject.getJSONArray("root").toJSONString(), OrgClasses.class);
            allOrgClasses = new OrgClasses();
            allOrgClasses.setClassName("所有-班级");
            // Id -1 matches classId's default, so choosing this entry in the class popup clears
            // the class filter.
            allOrgClasses.setId(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case FILTER_STATE:
                if (msg.obj != null) {
                    // The spinner is started here, then page 1 is reloaded with the new state and
                    // the current class.
                    state = (int) msg.obj;
                    setRefreshing(refreshLayout, true);
                    getAllStu(classId, state, false);
                }
                break;
            case FILTER_CLASS:
                if (msg.obj != null) {
                    OrgClasses orgClasses = (OrgClasses) msg.obj;
                    // Choosing the "all" entry gives id -1, which restores the unfiltered default
                    // before page 1 is reloaded.
                    classId = orgClasses.getId();
                    getAllStu(classId, state, false);
                }
                break;
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_org_stu_manager, container, false);
        // Binding must come first because initViews uses the bound fields, and initDataF runs last
        // because its callbacks write into the adapter that initViews creates.
        ButterKnife.bind(this, view);
        initViews();
        initDataF();

        return view;
    }


    private void initViews() {
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        // Row gap taken from the x10 dimension and applied by SpaceItemDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layout);

        // The adapter starts with no rows; setStuList fills or appends them. Registering with
        // recyclerView makes the adapter call onLoadMoreRequested when the list is scrolled to its
        // end, and isFirstOnly(false) replays the load animation whenever a row comes into view.
        stuManagerAdapter = new OrgStuManagerAdapter(null);
        stuManagerAdapter.openLoadAnimation(2);
        stuManagerAdapter.setOnLoadMoreListener(this, recyclerView);
        stuManagerAdapter.isFirstOnly(false);
        recyclerView.setAdapter(stuManagerAdapter);

        refreshLayout.setColorSchemeColors(Color.GRAY);//头部的颜色
        refreshLayout.setOnRefreshListener(this);
        // The spinner stays on until the first page arrives or fails.
        setRefreshing(refreshLayout, true);

        stuManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete and change icons inside a row are handled; the row is mapped
                // back to its Student by adapter position.
                final Student student = (Student) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        removeStuDia(student);
                        break;
                    case R.id.iv_change://班级调整

                        final ChangeClassAdapter changeAdpater = new ChangeClassAdapter(getActivity(), classesList);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // A student with at least one room gets a "change class" title, otherwise
                        // "add to class"; onClick below repeats the same test to choose
                        // getChangeClass or getAddToClass with the id of the picked class.
                        if (student.getRoom() != null && student.getRoom().size() > 0) {
                            builder.setTitle(getString(R.string.change_class));
                        } else {
                            builder.setTitle(getString(R.string.add_to_class));
                        }
                        builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                if (student.getRoom() != null && student.getRoom().size() > 0) {
                                    getChangeClass(student, changeAdpater.getItem(position).getId());
                                } else {
                                    getAddToClass(student, changeAdpater.getItem(position).getId());
                                }
                            }
                        });
                        builder.show();

                        break;
                }
                return true;
            }
        });

        stuManagerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });

    }

    /**
     * Calls uiSwitch(1) before the request, uiSwitch(2) when any reply arrives and uiSwitch(3) on
     * a network error. A reply whose result HttpSee accepts reloads the list from page 1; any
     * other reply only shows a failure snackbar.
     */
    private void getAddToClass(Student student, Integer classId) {
        uiSwitch(1);
        // The student's single id is sent as a string.
        String studentIds = String.valueOf(student.getId()) + "";
        OrgHelper.getAddStuToClass(member, classId, studentIds, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    uiSwitch(2);
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    String result = jsonObject.getString("result");
                    if (HttpSee.isSuccess(result)) {
                        Snackbar.make(tvAll, "分配班级成功", Snackbar.LENGTH_SHORT).show();
                        onRefresh();
                    } else {
                        Snackbar.make(tvAll, "分配班级失败", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("分配班级失败");
                super.onError(response);
            }
        });
    }


    private void removeStuDia(final Student student) {
        // Confirmation dialog showing the student's real name; only the positive button goes on to
        // the delete request.
        new MaterialDialog.Builder(getActivity())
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


    private void getRemoveOrgStu(final Student student) {
        // On a rejected result the server's "message" text is shown as a toast; on success the
        // list is reloaded from page 1.
        OrgHelper.getRemoveOrgStu(member.getOrgId(), student.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    String result = jsonObject.getString("result");
                    String error = jsonObject.getString("message");
                    boolean success = HttpSee.isSuccess(result);
                    if (success) {
                        Snackbar.make(tvAll, "删除成功！", Snackbar.LENGTH_SHORT).show();
                        onRefresh();
                    } else {
                        ToastUtil.showToast(getActivity(), error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                showToast("删除失败");
                super.onError(response);
            }
        });
    }

    private void getChangeClass(Student student, int classId) {
        uiSwitch(1);
        // Sends the whole Student together with the target class id and uses the same uiSwitch
        // sequence as getAddToClass.
        OrgHelper.getChangeOrgClass(student, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    String result = jsonObject.getString("result");
                    boolean success = HttpSee.isSuccess(result);
                    if (success) {
                        Snackbar.make(tvAll, "交换班级成功", Snackbar.LENGTH_SHORT).show();
                        onRefresh();
                    } else {
                        Snackbar.make(tvAll, "交换班级失败", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("改变班级失败");
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.rl_right, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                // Each tap builds a new popup offering all, unassigned and assigned, and hands it
                // tvAll and myHandler.
                View view1 = getActivity().getLayoutInflater().inflate(R.layout.popup_list_text, null);
                ArrayList<String> stringList = new ArrayList<>();
                stringList.add("所有");
                stringList.add("未分配");
                stringList.add("已分配");
                FiliterListPop filiterPop = new FiliterListPop(getActivity(), view1,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, tvAll, myHandler, stringList);
                if (!filiterPop.isShowing()) {
                    // 以下拉方式显示popupwindow
                    filiterPop.showAsDropDown(rlRight, 0, 0);
                } else {
                    filiterPop.dismiss();
                }
                break;
            case R.id.rl_left:
                // The class popup is built in classPopu from the loaded class list.
                View viewClass = getActivity().getLayoutInflater().inflate(R.layout.popup_class1, null);
                classPopu(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, viewClass);
                break;
        }
    }

    private void classPopu(int w, int h, View v) {
        if (classesList != null) {
            // The contains check stops the "all" entry from being added again each time the popup
            // opens, so it sits once at index 0.
            if (allOrgClasses != null && !classesList.contains(allOrgClasses)) {
                classesList.add(0, allOrgClasses);
            }
            // The popup receives tvFilterClass and myHandler.
            ClassPopup popup = new ClassPopup(getActivity(), v, classesList, w, h, tvFilterClass, myHandler);
            if (!popup.isShowing()) {
                // 以下拉方式显示popupwindow
                popup.showAsDropDown(rlLeft, 0, 0);
            } else {
                popup.dismiss();
            }
        }
    }

    /**
     * Left empty: loading runs from initDataF, which initView calls.
     */
    @Override
    protected void initData() {

    }


    public void initDataF() {
        // The logged-in member is read from the local database by queryByState(1); without it no
        // request is made.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        if (member == null) return;

        // Both requests are asynchronous, so students and classes may come back in either order.
        onRefresh();
        initClasses();
    }


    /**
     * Called by a pull-down swipe and after each successful delete, add or change; it always
     * starts again at page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        getAllStu(classId, state, false);
    }

    @Override
    public void onLoadMoreRequested() {
        getAllStu(classId, state, true);
    }


    /**
     * The isLoadMore parameter hides the field of the same name. Example: with page 3 shown, a
     * load-more asks for page 4; if that fails currentPage goes back to 3, and a refresh sets it
     * to 1.
     */
    public void getAllStu(int classId, int state, final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        OrgHelper.getOrgAllStu(member, state, classId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Clears the adapter's loading footer before the new rows are applied.
                stuManagerAdapter.loadMoreComplete();
                setStuList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                }
                // Marks the load-more footer as failed after the spinner is stopped.
                stuManagerAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }


    private void setStuList(String json, boolean isLoadMore) {
        try {
            // org.json reaches the "root" array and fastjson turns it into Student objects; a
            // parse error is printed and leaves the list unchanged.
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            List<Student> students = JSON.parseArray(jsonObject.getJSONArray("root").toString(),
                    Student.class);
            if (isLoadMore) {
                // An empty or missing page during load-more calls loadMoreEnd, which stops further
                // load-more requests; a non-empty page is appended.
                if (students == null || students.size() <= 0) {
                    stuManagerAdapter.loadMoreEnd();
                    setRefreshing(refreshLayout, false);
                } else {
                    stuManagerAdapter.addData(students);
                }
            } else {
                // A normal fetch replaces every row and stops the spinner.
                stuManagerAdapter.setNewData(students);
                setRefreshing(refreshLayout, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
