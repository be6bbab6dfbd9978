package cn.zenmedor.ipad.activity.school.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.tea.TeaStuManagerAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.tea.TeaHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @desc:班级学生管理
 */
public class TeaStuManagerActivity extends BasicActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener{
    /**
     * These fields are assigned directly by TeaStuManagerActivity$$ViewBinder, so they cannot be
     * private.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private TeaStuManagerAdapter teaStuManagerAdapter;
    /**
     * Refresh and load-more both read this class's id.
     */
    private OrgClasses orgClass;//参数对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold the toolbar, recyclerView and refreshLayout ids that the view
        // binder looks up.
        setContentView(R.layout.activity_swipe_recyclerview);
    }

    @Override
    protected void initView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.x10);
        //添加分割线
        recyclerView.addItemDecoration(new SpaceItemDecoration(padding));
        // 设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(llm);
        teaStuManagerAdapter = new TeaStuManagerAdapter(null);
        teaStuManagerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        teaStuManagerAdapter.isFirstOnly(false);
        teaStuManagerAdapter.setOnItemClickListener(this);
        teaStuManagerAdapter.setOnItemChildLongClickListener(this);
        // Scrolling to the end calls onLoadMoreRequested.
        teaStuManagerAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(teaStuManagerAdapter);


        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows from the start and is stopped by the first success or error callback
        // of getTeaStu.
        setRefreshing(refreshLayout,true);

    }

    @Override
    protected void initData() {
        super.initData();
        orgClass = (OrgClasses) getIntent().getSerializableExtra("orgClass");
        // Without a class, neither the first load nor the toolbar title happens.
        if (orgClass != null) {
            onRefresh();
            initToolbar(toolbar, false, true, orgClass.getClassName());
        }
    }

    /**
     * 功能下的班级学生
     */

    public void getTeaStu(int orgClassId, final boolean isLoadMore) {
        // The page advances before the request and onError steps it back, so a failed load-more
        // retries that page. Example: page 2 fails, currentPage returns to 1, and the next scroll
        // asks for 2.
        if (isLoadMore) {
            currentPage++;
        } else
            currentPage = 1;
        TeaHelper.getTeaStu( orgClassId,currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    teaStuManagerAdapter.loadMoreComplete();
                }
                // The spinner stops before parsing, so it ends even if setListStu fails.
                setRefreshing(refreshLayout,false);
                setListStu(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                    teaStuManagerAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout,false);
                // Any failure, first page or later, puts the loading_fail empty view into the
                // recycler view.
                teaStuManagerAdapter.setEmptyView(R.layout.loading_fail, recyclerView);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 学生列表
     */
    private void setListStu(String json, boolean isLoadMore) {
        try {
            // Students are read from root.student; a missing level throws and lands in the catch
            // below, which shows the loading_fail view.
            String memberStr = JSONObject.parseObject(json).getJSONObject("root").getJSONArray("student").toString();
            List<Student> list = JSON.parseArray(memberStr, Student.class);
            // An empty page ends load-more and sets the loading_fail empty view, for first and
            // later pages alike.
            if (list == null || list.size() <= 0) {
                teaStuManagerAdapter.loadMoreEnd();
                teaStuManagerAdapter.setEmptyView(R.layout.loading_fail);
                return;
            }
            if (isLoadMore) {
                teaStuManagerAdapter.addData(list);
            } else {
                teaStuManagerAdapter.setNewData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            teaStuManagerAdapter.setEmptyView(R.layout.loading_fail, recyclerView);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Dereferences orgClass, so this must only run once initData has found a class.
        getTeaStu(orgClass.getId(), false);
    }

    /**
     * 加载功能下的学生
     */
    @Override
    public void onLoadMoreRequested() {
        // Same precondition as onRefresh: orgClass must be set.
        getTeaStu(orgClass.getId(), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 设置Menu
        getMenuInflater().inflate(R.menu.menu_right_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the menu item's icon each time the menu is prepared.
        menu.findItem(R.id.action_menu).setIcon(R.drawable.ic_add_new);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu) {
            Intent intent = new Intent();
            intent.setClass(this, TeaAddOrgStuActivity.class);
            // Passing the same class makes the add screen assign students into it through its
            // confirm path.
            intent.putExtra("orgClass", orgClass);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击item：有弹框删除
     */
    private void showDelete(final int position) {
        // The name shown is read when the dialog is built; the item at position is fetched again
        // only when the user confirms.
        new MaterialDialog.Builder(this)
                .title(R.string.delete)
                .content(teaStuManagerAdapter.getItem(position).getMember().getTrueName())
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteStu(teaStuManagerAdapter.getItem(position), position);
                    }
                })
                .show();
    }

    /**
     * 删除学生
     */
    public void deleteStu(final Student student, final int position) {
        // uiSwitch is called with 1 before the request and with 2 in both callbacks.
        uiSwitch(1);
        TeaHelper.getDeleteStu(student, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The row is removed whenever the success callback fires; the response body is not
                // read.
                uiSwitch(2);
                ToastUtil.showToast(TeaStuManagerActivity.this, "删除成功!");
                //把学生从列表移除
                teaStuManagerAdapter.remove(position);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                ToastUtil.showToast(TeaStuManagerActivity.this, "删除失败!");
                super.onError(response);
            }
        });
    }

    /**
     * A tap on a row and a long-press on a child view both open the same delete confirm.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //删除学生
        showDelete(position);
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDelete(position);
    }
}
