/*
 * Shows a paged, pull-to-refresh list of leave requests for the class stored in preferences under
 * "classInfo". initData sets up the list and calls onRefresh, which restarts at page 1. Load-more
 * advances the page. Both paths go through getLeaveListData, and its success callback hands the
 * body to setLeaveList, which either replaces or appends the adapter's rows. Tapping a row opens a
 * StudentLeaveDialog. For members whose role id is 2, a long press on a row child offers deletion
 * and the toolbar shows an add action that opens StudentApplyLeaveActivity.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.StudentLeaveAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgLeave;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.dialog.StudentLeaveDialog;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 请假申请列表
 */
public class LeaveListActivity extends BasicActivity implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter
        .OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.activity_leave_list)
    LinearLayout activityLeaveList;

    private StudentLeaveAdapter mAdapter;
    private StudentLeaveDialog leaveDialog;
    /**
     * The page most recently requested: 1 after a refresh, incremented before each load-more, and
     * decremented again if that load-more fails.
     */
    private int pageNum;
    private List<OrgLeave> leaves;
    /**
     * Kept in a field so the delete success callback can reach the confirmation dialog's builder.
     */
    private MaterialDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        initToolbar(toolbar, false, true, "请假申请列表");
    }

    @Override
    protected void initData() {
        super.initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.y10)));
        // The adapter starts with no data; setLeaveList fills it after the first response.
        mAdapter = new StudentLeaveAdapter(null, this);
        mAdapter.isFirstOnly(false);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(this);
        // The same role check as in onCreateOptionsMenu: only role id 2 gets long-press deletion,
        // alongside the add action.
        if (member.getRoleId() != null && member.getRoleId() == 2) {
            mAdapter.setOnItemChildLongClickListener(this);
        }

        // Initial load of page 1 as soon as the views are ready.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner shown here is hidden either by setLeaveList's refresh branches or by
        // onError.
        setRefreshing(refreshLayout, true);
        pageNum = 1;
        getLeaveListData(pageNum, false);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. For example, with page 2 loaded this asks for
        // page 3, and a failure rolls pageNum back to 2, so the next attempt asks for page 3
        // again.
        pageNum++;
        getLeaveListData(pageNum, true);
    }

    private void getLeaveListData(int pageNum, final Boolean isLoadMore) {
        // The class must already be stored under "classInfo", because its id is used without a
        // null check.
        OrgClasses orgClasses = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        SchoolHelper.getLeaveListData(member, pageNum, orgClasses.getId(), new
                StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                setLeaveList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Only a failed load-more rolls back the page and marks load-more failed; a failed
                // refresh just hides the spinner.
                if (isLoadMore) {
                    LeaveListActivity.this.pageNum--;
                    mAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setLeaveList(String body, boolean isLoadMore) {
        try {
            // The response is expected to carry the page's records as an array under "root".
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            leaves = JSONArray.parseArray(jsonArray.toJSONString(), OrgLeave.class);
        } catch (Exception e) {
            // malformed response: keep the previous list
        }

        // Four cases. Rows on load-more are appended and load-more is marked complete. Rows on
        // refresh replace the list, hide the empty text and scroll to the top. No rows on
        // load-more end paging. No rows on refresh show the empty text.
        if (leaves != null && leaves.size() > 0) {
            if (isLoadMore) {
                mAdapter.addData(leaves);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setNewData(leaves);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
                setRefreshing(refreshLayout, false);
            }
        } else {
            if (isLoadMore) {
                mAdapter.loadMoreEnd();
            } else {
                setRefreshing(refreshLayout, false);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Prevents a second detail dialog from opening over one that is still showing.
        if (leaveDialog != null && leaveDialog.isShowing()) {
            return;
        }
        // The dialog gets the adapter and the row position along with the row's record.
        leaveDialog = new StudentLeaveDialog(this, R.style.dialog, mAdapter
                .getData().get(position), mAdapter, position);
        leaveDialog.show();
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        LogUtil.e("onItemLongClick:", "onItem");
        builder = new MaterialDialog.Builder(this);
        builder.title("确定删除该条请假记录嘛")
                .content("只有没有批复的请假条才可以删除")
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        // The record is read at confirm time, using the position captured when the
                        // long press happened.
                        OrgLeave orgLeave = mAdapter.getData().get(position);
                        deleteApplyLeave(orgLeave, position);
                    }
                })
                .show();
    }

    private void deleteApplyLeave(OrgLeave orgLeave, final int position) {
        SchoolHelper.deleteApplyLeave(orgLeave, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success is judged from the response's "result" field, and the row is removed by
                // its captured position.
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    mAdapter.remove(position);
                    showToast("删除成功");
                    builder.autoDismiss(true);
                } else {
                    showToast("删除失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("删除失败");
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If no member is set yet, loads the locally stored member whose state is 1 before
        // checking its role.
        if (member == null) {
            DBplayer<Member> mDb = new DBplayer<>(this, Member.class);
            member = mDb.queryByState(1);
        }
        if (member.getRoleId() != null && member.getRoleId() == 2) {
            getMenuInflater().inflate(R.menu.menu_add, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Opens the apply screen. Because onRestart reloads page 1, the list is fetched again
            // when the user comes back.
            startActivity(new Intent(this, StudentApplyLeaveActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this activity after it was stopped discards paging and reloads from page
        // 1.
        onRefresh();
    }
}
