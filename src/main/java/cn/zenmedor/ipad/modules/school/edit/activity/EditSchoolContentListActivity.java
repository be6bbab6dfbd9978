/*
 * Shows one module's content items in a two-column grid that loads in pages, and lets the user pin
 * or unpin an item from a long-press menu, open a screen to add content, or enter an edit mode to
 * select and delete items. Pull-to-refresh and load-more ask the presenter for a page, and the
 * presenter answers through showContentList, errorData, showDeleteResult and
 * showTopOrCancelTopResult. The selection state lives in two places that are kept in step: each
 * item's checked flag and the checkedContentList. updateCheckAllState derives isAllCheck and the
 * check-all icon from the sizes of the loaded data and the selection.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.edit.adapter.ContentEditItemAdapter;
import cn.zenmedor.ipad.modules.school.edit.presenter.SchoolContentEditListPresenter;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.SchoolContentEditListView;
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
 * 编辑校园模块内容：添加、删除、置顶
 */

public class EditSchoolContentListActivity extends BaseCompatActivity<SchoolContentEditListPresenter> implements SchoolContentEditListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.tb_options)
    AppTextView tbOptions;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_selected_num)
    AppEditTextView tvSelectedNum;
    @Bind(R.id.tb_check_all)
    AppTextView tvCheckAll;
    @Bind(R.id.edit_container)
    ConstraintLayout editContainer;

    /**
     * moduleId, moduleName and contentType come from the launching Intent in initView; moduleId
     * and contentType are passed on to the add-content screen.
     */
    private int moduleId;

    public String moduleName;
    /**
     * 内容类型
     */
    private int contentType;

    /**
     * Guards which gestures work: item clicks toggle selection only while true, and long-press
     * pinning only while false.
     */
    private boolean editMode = false;

    private PopupMenu optionsPopupMenu;
    private PopupMenu topPopupMenu;

    /**
     * 内容编辑列表显示的Adapter
     */
    private ContentEditItemAdapter contentEditItemAdapter;

    /**
     * 选中状态，true,全选状态，false，非全选状态
     */
    private boolean isAllCheck;
    /**
     * 当前选中、待删除的内容
     */
    private List<SchoolHomeContent> checkedContentList;

    /**
     * One lazily created loading dialog is shared by the pin, unpin and delete requests, and it is
     * dismissed in the matching result callback.
     */
    private DefaultLoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_school_content_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the extra is absent, moduleId keeps its current field value, which is 0 on a new
        // instance.
        moduleId = getIntent().getIntExtra("moduleId", moduleId);
        contentType = getIntent().getIntExtra("contentType", 0);
        moduleName = getIntent().getStringExtra("moduleName");

        tvTitle.setText(moduleName);

        refreshLayout.setOnRefreshListener(this);
        // Turning off change animations stops the item fade when notifyItemChanged redraws a
        // single cell after a check or pin toggle.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(15));
        // The adapter starts with no data; the first page arrives through showContentList.
        contentEditItemAdapter = new ContentEditItemAdapter(this, null);
        contentEditItemAdapter.bindToRecyclerView(recyclerView);
        contentEditItemAdapter.setOnLoadMoreListener(this, recyclerView);

        contentEditItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (editMode) {
                    checkContent(contentEditItemAdapter.getItem(position), position);
                }
            }
        });

        // The long click is reported for a child view of the item, and the popup is anchored to
        // the pin tag found inside that child.
        contentEditItemAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                if (editMode) {//编辑模式下，长按没有效果
                    return;
                }
                final SchoolHomeContent schoolHomeContent = contentEditItemAdapter.getItem(position);
                topPopupMenu = new PopupMenu(EditSchoolContentListActivity.this, view.findViewById(R.id.tv_top_tag));
                // The single menu entry reads "cancel pin" when the item's top flag is 1 and "pin
                // content" otherwise. The click handler below matches these exact titles, so the
                // two places must stay in step.
                topPopupMenu.getMenu().add(schoolHomeContent.top == 1 ? "取消置顶" : "置顶内容");
                topPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String optionTitle = item.getTitle().toString();
                        if (loadingDialog == null) {
                            loadingDialog = new DefaultLoadingDialog();
                        }
                        loadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                        switch (optionTitle) {
                            case "取消置顶":
                                // position goes to the presenter and comes back in
                                // showTopOrCancelTopResult, where it is used to redraw just that
                                // cell.
                                mPresenter.cancelTopModuleContent(schoolHomeContent, position);
                                break;
                            case "置顶内容":
                                mPresenter.topModuleContent(schoolHomeContent, position);
                                break;
                            default:
                                break;

                        }
                        return false;
                    }
                });
                topPopupMenu.show();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before the first onRefresh, because that call goes straight to
        // mPresenter.
        mPresenter = new SchoolContentEditListPresenter(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false asks for the first page; the same flag comes back as isPulledToLoadMore or
        // loadMore, so the response updates the right indicator.
        mPresenter.findOrgIndexModuleContentList(moduleId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.findOrgIndexModuleContentList(moduleId, true);
    }

    @Override
    public void errorData(String message, boolean loadMore) {
        super.errorData(message, loadMore);
        // Stops only the indicator that belongs to the failed request: load-more is marked failed,
        // or the pull-to-refresh spinner is closed.
        if (loadMore) {
            contentEditItemAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showContentList(List<SchoolHomeContent> moduleList, boolean isPulledToLoadMore) {
        // A page of fewer than 20 items (or null) is taken as the last page. For example, a
        // load-more that returns 13 items appends them and then ends paging.
        if (isPulledToLoadMore) {
            contentEditItemAdapter.loadMoreComplete();
            if (moduleList != null) {
                if (moduleList.size() > 0) {
                    contentEditItemAdapter.addData(moduleList);
                }
            }
            if (moduleList == null || moduleList.size() < 20) {
                contentEditItemAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.finishRefresh();
            if (moduleList == null || moduleList.size() < 20) {
                contentEditItemAdapter.loadMoreEnd();
            }
            // A refresh replaces all loaded data, and the shown items no longer match the
            // selection list; updateCheckAllState below compares only sizes.
            contentEditItemAdapter.setNewData(moduleList);
        }

        // This runs after every page because appending data changes the loaded count. For example,
        // 20 loaded and 20 checked shows all-checked, but after 20 more load it becomes 20 of 40
        // and the icon turns off.
        updateCheckAllState();
    }

    @Override
    public void showDeleteResult(boolean result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // On success the selection is unchecked and cleared, the whole grid is redrawn and the
        // counter reset. Whether the deleted items leave the list depends on the data the
        // presenter changes, not on this method.
        if (result) {
            if (checkedContentList != null) {
                for (SchoolHomeContent item : checkedContentList) {
                    item.setChecked(false);
                }
                checkedContentList.clear();
            }
            updateCheckAllState();
            contentEditItemAdapter.notifyDataSetChanged();
            tvSelectedNum.setText("已选中0项");
        }
        showToast(result ? "内容删除成功" : "内容删除失败");
    }

    @Override
    public void showTopOrCancelTopResult(boolean isTop, boolean result, int position) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isTop) {
            showToast(result ? "内容置顶成功" : "内容置顶失败");
        } else {
            showToast(result ? "内容取消置顶成功" : "内容取消置顶失败");
        }
        // The pinned state of the item is not set here; the redraw shows whatever the presenter
        // left on the item at that position.
        if (result) {
            contentEditItemAdapter.notifyItemChanged(position);
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_options, R.id.tb_delete, R.id.tb_check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_options:
                // The same button reads "done" in edit mode and "more" otherwise, so one click
                // either leaves edit mode or opens the add/edit menu.
                if (editMode) {//点击"完成"退出编辑模式，更新列表UI和编辑状态UI
                    exitEditMode();
                } else {
                    optionsClick(view);
                }
                break;
            case R.id.tb_check_all:
                checkAllOrUnCheckAll();
                break;
            case R.id.tb_delete:
                deleteContentList();
                break;
            default:
                break;
        }
    }

    /**
     * 添加或者编辑
     */
    public void optionsClick(View view) {
        // The menu is built once and stays anchored to the view passed on the first call.
        if (optionsPopupMenu == null) {
            optionsPopupMenu = new PopupMenu(EditSchoolContentListActivity.this, view);
            Menu menu = optionsPopupMenu.getMenu();
            menu.add("添加");
            menu.add("编辑");
            optionsPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The title is trimmed and then matched against the same literals used by
                    // menu.add above.
                    String optionTitle = item.getTitle().toString().trim();
                    switch (optionTitle) {
                        case "添加"://添加内容
                            startActivity(new Intent(EditSchoolContentListActivity.this, AddSchoolModulesContentActivity.class)
                                    .putExtra("contentType", contentType)
                                    .putExtra("moduleId", moduleId));
                            break;
                        case "编辑"://进入编辑模式
                            enterEditMode();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        optionsPopupMenu.show();
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Pull-to-refresh stays off while selecting and is turned back on in exitEditMode.
        refreshLayout.setEnableRefresh(false);
        tbOptions.setText("完成");
        tbOptions.setTextColor(ContextCompat.getColor(this, R.color.colorTextOrange3));
        tvSelectedNum.setText("已选中0项");

        editContainer.setVisibility(View.VISIBLE);

        // toggleCheckMode is called on both entry and exit, so the two must alternate. editMode
        // ensures this: exit only runs when it is true, and the edit menu entry is only reachable
        // when it is false.
        contentEditItemAdapter.toggleCheckMode();

        editMode = true;
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        refreshLayout.setEnableRefresh(true);
        tbOptions.setText("更多");
        tbOptions.setTextColor(ContextCompat.getColor(this, R.color.colorTextMain));

        //去除当前选中的项目
        if (checkedContentList != null && checkedContentList.size() > 0) {
            for (SchoolHomeContent item : checkedContentList) {
                item.setChecked(false);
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
     * 选中或取消选中某一项
     */
    private void checkContent(SchoolHomeContent schoolHomeContent, int position) {
        // Clicking an item flips its checked flag and adds it to or removes it from the selection
        // list, keeping the flag and the list in step.
        if (checkedContentList == null) {
            checkedContentList = new ArrayList<>();
        }
        if (schoolHomeContent.isChecked()) {
            schoolHomeContent.setChecked(false);
            checkedContentList.remove(schoolHomeContent);
        } else {
            schoolHomeContent.setChecked(true);
            checkedContentList.add(schoolHomeContent);
        }

        // Shows a text such as "selected 3 items", then redraws only the clicked cell and updates
        // the check-all icon.
        tvSelectedNum.setText(String.format("%s%s%s", "已选中", checkedContentList.size(), "项"));
        //点击当前项，选中和取消选中，更新UI即可
        contentEditItemAdapter.notifyItemChanged(position);
        updateCheckAllState();
    }

    /**
     * 删除当前已经选中的内容
     */
    private void deleteContentList() {
        // With nothing selected, only a toast is shown and no request is sent.
        if (checkedContentList == null || checkedContentList.size() <= 0) {
            showToast("还没有选择需要删除的内容");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog();
        }
        // The live selection list is passed to the presenter, and showDeleteResult clears this
        // same list once the result arrives.
        loadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
        //删除当前选中的内容项
        mPresenter.deleteContentList(moduleId, checkedContentList);
    }


    /**
     * 执行全选或者取消全选操作
     */
    private void checkAllOrUnCheckAll() {
        // isAllCheck is the value last computed by updateCheckAllState, so this click reverses the
        // current icon state.
        if (isAllCheck) {
            if (checkedContentList == null || checkedContentList.size() <= 0) {
                return;
            }
            //取消全选
            for (SchoolHomeContent schoolHomeContent : checkedContentList) {
                // Unselecting all clears only the items in the selection list, which are exactly
                // the checked ones.
                schoolHomeContent.checked = false;
            }
            checkedContentList.clear();
        } else {
            List<SchoolHomeContent> sourceData = contentEditItemAdapter.getData();
            if (sourceData == null || sourceData.size() <= 0) {
                return;
            }
            //进行全选，只针对当前已经加载了的数据
            if (checkedContentList == null) {
                checkedContentList = new ArrayList<>();
            }
            // Only unchecked items are added, so the list gets no duplicates. For example, with 3
            // of 20 already checked, 17 are added, the list reaches 20 and the icon turns on.
            // Items on pages not yet loaded are not included.
            for (SchoolHomeContent schoolHomeContent : sourceData) {
                if (!schoolHomeContent.isChecked()) {
                    schoolHomeContent.setChecked(true);
                    checkedContentList.add(schoolHomeContent);
                }
            }
        }
        tvSelectedNum.setText(String.format("%s%s%s", "已选中", checkedContentList.size(), "项"));
        updateCheckAllState();
        contentEditItemAdapter.notifyDataSetChanged();
    }

    /**
     * 更新当前全选的UI选中状态
     */
    private void updateCheckAllState() {
        // With no loaded data or an empty selection the state is always unchecked. Otherwise
        // all-checked means the selection count equals the loaded count.
        List<SchoolHomeContent> sourceData = contentEditItemAdapter.getData();
        if (sourceData == null || sourceData.size() <= 0) {
            isAllCheck = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
            return;
        }
        if (checkedContentList == null || checkedContentList.size() <= 0) {
            isAllCheck = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
            return;
        }
        if (sourceData.size() == checkedContentList.size()) {
            isAllCheck = true;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_true_normal, 0, 0, 0);
        } else {
            isAllCheck = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // While in edit mode, back leaves edit mode instead of closing the screen.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }
}
