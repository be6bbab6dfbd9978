/*
 * Shows a school's home-page banner contents in a two-column grid and lets the user pick and
 * delete entries. initData creates the presenter and triggers the first refresh, and the presenter
 * answers through showContentList or errorData with a flag telling a refresh from a load-more
 * page. The options button toggles edit mode, which switches the adapter into check mode and shows
 * the bottom bar. Selection lives in two places that must agree: each item's checked flag and
 * checkedContentList. updateCheckAllState compares that list's size with the adapter data to set
 * isAllCheck and the check-all icon.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.edit.adapter.ContentEditItemAdapter;
import cn.zenmedor.ipad.modules.school.edit.presenter.EditSchoolBannerPresenter;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.EditSchoolBannerView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;
import cn.zenmedor.ipad.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 编辑学校首页轮播activity
 */
public class EditSchoolBannerActivity extends BaseCompatActivity<EditSchoolBannerPresenter> implements EditSchoolBannerView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.tb_options)
    AppTextView tbOptions;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.edit_container)
    ConstraintLayout editContainer;
    @Bind(R.id.tb_check_all)
    AppTextView tbCheckAll;
    @Bind(R.id.tv_selected_num)
    AppEditTextView tvSelectedNum;

    /**
     * Created on the first delete and reused for later ones; showDeleteResult dismisses it.
     */
    private DefaultLoadingDialog loadingDialog;
    private ContentEditItemAdapter contentEditItemAdapter;
    /**
     * Stays null until the first selection or check-all; should hold exactly the adapter items
     * whose checked flag is true, with no duplicates, since sizes are compared to decide the
     * all-checked state.
     */
    private List<SchoolHomeContent> checkedContentList;
    /**
     * Mirrors the check-all icon and decides whether the next check-all tap selects or clears.
     */
    private boolean isAllCheck;
    /**
     * Keeps enterEditMode and exitEditMode alternating, which matters because the adapter's check
     * mode is a toggle rather than an explicit on/off.
     */
    private boolean editMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_school_banner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The module name passed in the launching intent becomes the screen title.
        String moduleName = getIntent().getStringExtra("moduleName");
        tvTitle.setText(moduleName);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(this);
        //初始化列表
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(15));
        // The adapter starts with no data; the first refresh in initData fills it.
        contentEditItemAdapter = new ContentEditItemAdapter(this, null);
        contentEditItemAdapter.bindToRecyclerView(recyclerView);
        contentEditItemAdapter.setOnLoadMoreListener(this, recyclerView);
        contentEditItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps only toggle selection in edit mode; outside it, item clicks do nothing.
                if (editMode) {
                    checkContent(contentEditItemAdapter.getItem(position), position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before onRefresh runs, since onRefresh calls it directly.
        mPresenter = new EditSchoolBannerPresenter(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.findOrgIndexTopList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.findOrgIndexTopList(true);
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // Ends whichever indicator was running: a failed load-more marks the footer as failed, a
        // failed refresh stops the pull spinner.
        if (isLoadMore) {
            contentEditItemAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showContentList(List<SchoolHomeContent> contentList, boolean isLoadMore) {
        if (isLoadMore) { //加载更多成功
            contentEditItemAdapter.loadMoreComplete(); //标记结束本次加载更多
            if (null != contentList && contentList.size() > 0) //有新的列表数据需要显示
                contentEditItemAdapter.addData(contentList);
            // A page shorter than 20 means the server has nothing more, so the footer stops
            // asking; a page of exactly 20 leaves load-more on and triggers one more request, e.g.
            // 20 then 7 items ends after the second page.
            if (null == contentList || contentList.size() < 20) //数据小于请求条数20 说明没有更多数据了
                contentEditItemAdapter.loadMoreEnd();
        } else {//列表刷新
            refreshLayout.finishRefresh(); //刷新完成
            if (null == contentList || contentList.size() < 20) //数据小于请求条数20 说明没有更多数据了
                contentEditItemAdapter.loadMoreEnd();
            // A refresh replaces the whole list, whereas load-more appends.
            contentEditItemAdapter.setNewData(contentList);
        }
        // Recomputed after every data change because a new page changes the item count the
        // check-all state is compared against.
        updateCheckAllState();
    }

    @Override
    public void showDeleteResult(boolean success) {
        if (null != loadingDialog)
            loadingDialog.dismiss();
        if (success) {
            // On success, clears every selection flag and empties the list so the counter, the
            // check-all icon and the rows all show nothing selected.
            if (null != checkedContentList) {
                for (SchoolHomeContent content : checkedContentList) {
                    content.setChecked(false);
                }
                checkedContentList.clear();
            }
            updateCheckAllState();
            contentEditItemAdapter.notifyDataSetChanged();
            tvSelectedNum.setText("已选中0项");
        }
        // The toast appears in both cases; only a success resets the selection.
        showToast(success ? "内容删除成功" : "内容删除失败");
    }


    @OnClick({R.id.ib_back, R.id.tb_options, R.id.tb_check_all, R.id.tb_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_options:
                if (editMode) exitEditMode();
                else enterEditMode();
                break;
            case R.id.tb_check_all: //全选/全不选
                checkAllOrUnCheckAll();
                break;
            case R.id.tb_delete: //删除
                deleteContentList();
                break;
        }
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Pull-to-refresh is blocked while selecting so the list is not replaced under the user's
        // picks.
        refreshLayout.setEnableRefresh(false);//不允许刷新
        tbOptions.setText("完成");
        tbOptions.setTextColor(ContextCompat.getColor(this, R.color.colorTextOrange3));
        tvSelectedNum.setText("已选中0项");
        editContainer.setVisibility(View.VISIBLE);
        // Flips the adapter between normal and check display; called once on entering and once on
        // leaving.
        contentEditItemAdapter.toggleCheckMode();
        editMode = true;
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        refreshLayout.setEnableRefresh(true); //允许刷新
        tbOptions.setText("编辑");
        tbOptions.setTextColor(ContextCompat.getColor(this, R.color.colorTextMain));
        // Leaving edit mode drops any selection so items are not shown checked outside it.
        if (null != checkedContentList && checkedContentList.size() > 0) {
            for (SchoolHomeContent content : checkedContentList) {
                content.setChecked(false);
            }
            checkedContentList.clear();
        }
        updateCheckAllState();
        tvSelectedNum.setText("已选中0项");
        editContainer.setVisibility(View.GONE);
        contentEditItemAdapter.toggleCheckMode();
        editMode = false;
    }

    /**
     * 全选或全不选
     */
    private void checkAllOrUnCheckAll() {
        // When everything is selected, a tap clears the selection; with nothing selected it
        // returns without touching the counter or rows.
        if (isAllCheck) {//当前是全选状态，要变成全不选
            if (null != checkedContentList && checkedContentList.size() > 0) {
                for (SchoolHomeContent content : checkedContentList) {
                    content.checked = false;
                }
                checkedContentList.clear();
            } else {
                return;
            }
        } else {
            List<SchoolHomeContent> contentList = contentEditItemAdapter.getData();
            if (null != contentList && contentList.size() > 0) {
                if (null == checkedContentList) checkedContentList = new ArrayList<>();
                for (SchoolHomeContent content : contentList) {
                    // Adds only items not yet checked, so items picked earlier are not added
                    // twice; e.g. 5 items with 2 checked adds 3, the count becomes 5 and
                    // updateCheckAllState then sets isAllCheck.
                    if (!content.isChecked()) { //未选中
                        content.setChecked(true);
                        checkedContentList.add(content);
                    }
                }
            } else {
                // An empty list leaves the state unchanged.
                return;
            }
        }
        tvSelectedNum.setText(String.format("%s%s%s", "已选中", checkedContentList.size(), "项"));
        updateCheckAllState();
        contentEditItemAdapter.notifyDataSetChanged();
    }

    /**
     * 选中一项
     */
    private void checkContent(SchoolHomeContent content, int position) {
        // Toggles one item: a checked item is unchecked and removed from the list by object, an
        // unchecked one is checked and appended.
        if (null == checkedContentList)
            checkedContentList = new ArrayList<>();
        if (content.isChecked()) {
            content.setChecked(false);
            checkedContentList.remove(content);
        } else {
            content.setChecked(true);
            checkedContentList.add(content);
        }
        tvSelectedNum.setText(String.format("%s%s%s", "已选中", checkedContentList.size(), "项"));
        // Only the tapped row is redrawn, then the check-all icon is updated, since one tap can
        // complete or break a full selection.
        contentEditItemAdapter.notifyItemChanged(position);
        updateCheckAllState();
    }

    /**
     * 删除选中的内容
     */
    private void deleteContentList() {
        // Deleting with nothing selected only shows a hint; otherwise the loading dialog stays up
        // until the presenter calls showDeleteResult.
        if (null != checkedContentList && checkedContentList.size() > 0) {
            if (loadingDialog == null)
                loadingDialog = new DefaultLoadingDialog();
            loadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
            // The presenter receives checkedContentList itself, the same list showDeleteResult
            // later unchecks and clears.
            mPresenter.removeManyOrgIndexTop(checkedContentList);
        } else {
            showToast("还没有选择需要删除的内容");
        }
    }

    /**
     * 更新全选的选中状态
     */
    private void updateCheckAllState() {
        // The check-all icon is shown only when the data is non-empty and the selection size
        // equals the data size, e.g. 6 items with 6 selected; 6 with 4, 6 with none, or an empty
        // list all give the unchecked icon.
        List<SchoolHomeContent> contentList = contentEditItemAdapter.getData();
        if (null != contentList && contentList.size() > 0) {
            if (null != checkedContentList && checkedContentList.size() > 0) {
                if (contentList.size() == checkedContentList.size()) { //列表项都选中了 那全选按钮也选中
                    isAllCheck = true;
                    tbCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_true_normal, 0, 0, 0);
                } else {
                    isAllCheck = false;
                    tbCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
                }
            } else {
                isAllCheck = false;
                tbCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
            }
        } else {
            isAllCheck = false;
            tbCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
        }

    }

    @Override
    public void onBackPressed() {
        // The back key and the header back button, which both reach this method, first leave edit
        // mode; only a second press leaves the screen.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

}
