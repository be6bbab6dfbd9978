/*
 * Shows the account supervision list with pull-to-refresh and paged load-more, filtered by an
 * abnormal type picked from a popup menu. initView sets up the adapter and routes refresh and
 * load-more events to this activity. initData creates the presenter and runs the first refresh.
 * Both events ask the presenter for the current type, and it answers through showListData or
 * errorData, passing back whether the request was a load-more.
 */
package cn.zenmedor.ipad.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.account.adapter.AccountSupervisionAdapter;
import cn.zenmedor.ipad.account.entity.AccountSupervisionBean;
import cn.zenmedor.ipad.account.presenter.AccountSupervisionPresenter;
import cn.zenmedor.ipad.account.viewfetures.AccountSupervisionView;
import cn.zenmedor.ipad.base.BaseCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 账号监管查询
 */
public class AccountSupervisionActivity extends BaseCompatActivity<AccountSupervisionPresenter> implements AccountSupervisionView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Given to the adapter in initView; after that, rows change only through adapter calls, not
     * through edits to this list.
     */
    private List<AccountSupervisionBean> dataList = new ArrayList<>();
    private AccountSupervisionAdapter adapter;
    private PopupMenu filtratePopupMenu;
    @Bind(R.id.ib_filtrate)
    ImageView ibFiltrate;
    /**
     * Read on every request, so a new value takes effect on the next refresh or load-more.
     */
    private int type = 0;//查询类型（1为尝试登录，2为重置绑定，0为全部）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_supervision;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountSupervisionAdapter(dataList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before onRefresh runs, since onRefresh calls mPresenter
        // directly.
        mPresenter = new AccountSupervisionPresenter(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void showListData(List<AccountSupervisionBean> result, boolean hasNextPage) {
        // The presenter passes its loadMore flag here, so true means an appended page: a null or
        // empty page ends load-more, and otherwise rows are added. False means a refresh, which
        // replaces the whole list.
        if (hasNextPage) {
            adapter.loadMoreComplete();//本次加载完成
            if (result != null && result.size() > 0) {
                adapter.addData(result);
                refreshLayout.finishRefresh();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.setNewData(result);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void errorData(String errorInfo, boolean isLoadMore) {
        // After base handling, only the matching indicator is stopped: a load-more failure marks
        // the footer failed, and a refresh failure ends the pull spinner.
        super.errorData(errorInfo, isLoadMore);
        if (isLoadMore) {
            adapter.loadMoreFail();//加载失败
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getListData(type, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getListData(type, true);
    }

    @OnClick({R.id.ib_filtrate, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_filtrate:
                // The popup is built once on the first click and reused after that.
                if (filtratePopupMenu == null) {
                    filtratePopupMenu = new PopupMenu(this, view);
                    Menu menu = filtratePopupMenu.getMenu();
                    menu.add("全部异常类型");
                    menu.add("尝试登录");
                    menu.add("重置绑定");
                    filtratePopupMenu.setOnMenuItemClickListener(item -> {
                        // Items are matched by title text, so these strings must equal those added
                        // above; a title that matches none leaves type unchanged.
                        switch (item.getTitle().toString()) {
                            case "全部异常类型":
                                type = 0;
                                break;
                            case "尝试登录":
                                type = 1;
                                break;
                            case "重置绑定":
                                type = 2;
                                break;
                        }
                        try {
                            recyclerView.scrollToPosition(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any menu pick reloads from page 1 with the selected type.
                        onRefresh(refreshLayout);
                        // Returns false, reporting the click as not consumed.
                        return false;
                    });
                }
                filtratePopupMenu.show();

                break;
        }
    }

}
