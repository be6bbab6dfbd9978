/*
 * Shows a paged notice list with pull-to-refresh, load-more, a filter menu, per-item delete and
 * tap-through to a detail screen. initView reads classId and sets up the refresh layout and
 * adapter. initData then reads type and root, creates the presenter and starts the first refresh,
 * so mPresenter exists only after initData. Refresh and load-more both ask the presenter for data,
 * sending classId alone when it is positive and otherwise the type/root filter. The presenter
 * replies through showNoticeListData or errorData with the same isLoadMore flag, which decides
 * whether rows are replaced or appended.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.manage.notice.adapter.NoticeItemAdapter;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.manage.notice.presenter.NoticeListPresenter;
import cn.zenmedor.ipad.modules.manage.notice.viewfeatures.NoticeListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NoticeListActivity extends BaseCompatActivity<NoticeListPresenter> implements NoticeListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NoticeItemAdapter.OnItemChildClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ib_add)
    ImageView ibAdd;
    @Bind(R.id.ib_filtrate)
    ImageView ibFiltrate;
    private NoticeItemAdapter noticeItemAdapter;
    /**
     * 0 所有通告 1，全校或教师 2，班级
     */
    private int type = 1;
    /**
     * 所属范围
     * 1，全校直属通告 2，教师通告
     */
    private int root = 1;

    /**
     * 班级 ID
     */
    private int classId;

    /**
     * Built on the first filter tap and reused after that, so the role check that decides its
     * items runs only once.
     */
    private PopupMenu filtratePopupMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ibAdd.setVisibility(View.GONE);
        // A positive classId locks the list to one class: the filter button is hidden, and refresh
        // and load-more ignore type and root.
        classId = getIntent().getIntExtra("classId", 0);
        if (classId > 0){
            ibFiltrate.setVisibility(View.GONE);
            ibAdd.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the refresh triggered from initData fills it.
        noticeItemAdapter = new NoticeItemAdapter(this, null);
        noticeItemAdapter.bindToRecyclerView(recyclerView);
        // When the list is scrolled to its end, the adapter calls onLoadMoreRequested.
        noticeItemAdapter.setOnLoadMoreListener(this, recyclerView);
        noticeItemAdapter.setItemChildClickListener(this);
        noticeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole bean travels as an intent extra, which this putExtra overload allows
                // only for a Serializable or Parcelable type.
                NoticeBean item = noticeItemAdapter.getItem(position);
                startActivity(new Intent(NoticeListActivity.this, NoticeDetailActivity.class)
                        .putExtra("notice", item));
            }
        });
    }

    @Override
    protected void initData() {
        // When the extras are missing, type and root both become 0, the same pair the "all
        // notices" menu choice sets, so the field defaults of 1 are overwritten.
        type = getIntent().getIntExtra("type", 0);
        root = getIntent().getIntExtra("root", 0);
        // The presenter must exist before onRefresh runs, so it is created before the first load.
        mPresenter = new NoticeListPresenter(this);
        onRefresh(refreshLayout);
    }

    @OnClick({R.id.ib_back, R.id.ib_add, R.id.ib_filtrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_add:
                startActivity(new Intent(this, ReleaseCommonActivity.class)
                        .putExtra("releaseType", 2));
                break;
            case R.id.ib_filtrate:
                if (filtratePopupMenu == null) {
                    filtratePopupMenu = new PopupMenu(this, view);
                    Menu menu = filtratePopupMenu.getMenu();
                    menu.add("全部通告");
                    menu.add("全校通告");
                    // The teacher-notice choice is added only for role ids 1 and 4.
                    if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4)
                        menu.add("教师通告");
                    menu.add("班级通告");

                    filtratePopupMenu.setOnMenuItemClickListener(item -> {
                        // Choices are matched by their title text, so these strings must stay
                        // identical to the ones added above. Example: the teacher-notice choice
                        // sets type 1 and root 2.
                        switch (item.getTitle().toString()) {
                            case "全部通告":
                                type = 0;
                                root = 0;
                                break;
                            case "全校通告":
                                type = 1;
                                root = 1;
                                break;
                            case "教师通告":
                                type = 1;
                                root = 2;
                                break;
                            case "班级通告":
                                // A class notice uses type 2 with root 0; classId is not set here
                                // and stays 0.
                                type = 2;
                                root = 0;

                                break;
                        }
                        try {
                            // The list jumps to the top before it reloads; any exception from the
                            // scroll is printed and ignored.
                            recyclerView.scrollToPosition(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reloads the first page with the new filter instead of appending to the
                        // current rows.
                        onRefresh(refreshLayout);
                        return false;
                    });
                }
                filtratePopupMenu.show();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Class mode sends classId as the second argument with zero type and root; otherwise
        // classId is sent as 0.
        if (classId > 0){
            mPresenter.getNoticeListData(0,classId, 0, false);
        }else {
            mPresenter.getNoticeListData(type,0, root, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Paging uses the same argument choice as onRefresh, differing only in the final true
        // flag.
        if (classId > 0){
            mPresenter.getNoticeListData(0,classId, 0, true);
        }else {
            mPresenter.getNoticeListData(type,0, root, true);
        }
    }

    @Override
    public void showNoticeListData(List<NoticeBean> noticeBeanList, boolean isLoadMore) {
        if (isLoadMore) {
            // The loading state is closed first; a null or empty page then ends paging with
            // loadMoreEnd, while a non-empty page is appended.
            noticeItemAdapter.loadMoreComplete();
            if (noticeBeanList != null && noticeBeanList.size() > 0) {
                noticeItemAdapter.addData(noticeBeanList);
            } else {
                noticeItemAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces all rows, which discards any pages loaded earlier.
            refreshLayout.finishRefresh();
            noticeItemAdapter.setNewData(noticeBeanList);
        }
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        // The base class handles the error message; this override only stops the refresh or
        // load-more indicator that matches the flag.
        super.errorData(error, isLoadMore);
        if (isLoadMore) noticeItemAdapter.loadMoreFail();
        else refreshLayout.finishRefresh();
    }

    @Override
    public void onItemChildClick(View view, int position) {
        NoticeBean noticeBean = noticeItemAdapter.getItem(position);
        // Only the "more" child view opens a menu; clicks on other child views do nothing.
        if (view.getId() == R.id.ib_more) {
            PopupMenu popupMenu = new PopupMenu(this, view);
            popupMenu.getMenu().add("删除");
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getTitle().toString()) {
                        case "删除":
                            // Both the id and the bean are passed: the id goes to the server
                            // request and the bean is removed from the local list.
                            showDeleteDialog(noticeBean.id, noticeBean);
                            break;
                    }
                    return false;
                }
            });
            popupMenu.show();
        }
    }

    private void showDeleteDialog(final int deleteNoticeId, NoticeBean item) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定删除该条通知吗?本操作不可恢复!").
                setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is dropped locally right away, without waiting for the result of
                        // the remove request.
                        mPresenter.removeNotice(deleteNoticeId);
                        // Removal is by object match in the adapter's backing list, and
                        // notifyDataSetChanged then redraws every row.
                        noticeItemAdapter.getData().remove(item);
                        noticeItemAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
