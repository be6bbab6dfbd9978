/*
 * Lists teachers in a two-column grid fed by ExcellentTeacherPresenter: pull-to-refresh reloads
 * the first page and the adapter's load-more appends further pages. Outside edit mode a tap opens
 * the teacher's personal home page and the options menu opens the teacher list screen or enters
 * edit mode; in edit mode taps toggle selection, tb_check_all selects or clears everything and
 * tb_delete asks the presenter to delete the selection. editMode, the lazily built checkedList and
 * isAllCheck form the shared state, and the paths that change selection or list data end in
 * updateCheckAllState so the check-all icon matches the counts. Presenter results return through
 * showExcellentTeacherList, errorData and showDeleteResult.
 */
package cn.zenmedor.ipad.modules.school.teacher.activity;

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

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.schoolnew.OrgTeaManagerActivityV2;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.activity.PersonalHomePageActivity;
import cn.zenmedor.ipad.modules.school.teacher.adapter.ExcellentTeacherAdapter;
import cn.zenmedor.ipad.modules.school.teacher.eneity.ExcellentTeacher;
import cn.zenmedor.ipad.modules.school.teacher.presenter.ExcellentTeacherPresenter;
import cn.zenmedor.ipad.modules.school.teacher.viewfeatures.ExcellentTeacherView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExcellentTeacherActivity extends BaseCompatActivity<ExcellentTeacherPresenter> implements ExcellentTeacherView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tb_options)
    AppTextView tbOptions;
    @Bind(R.id.tv_selected_num)
    AppEditTextView tvSelectedNum;
    @Bind(R.id.tb_check_all)
    AppTextView tvCheckAll;
    @Bind(R.id.edit_container)
    ConstraintLayout editContainer;

    /**
     * 用户点击选项菜单弹出
     */
    PopupMenu optionsPopupMenu;
    /**
     * 编辑模式
     */
    boolean editMode = false;
    /**
     * 当前是否全选
     */
    boolean isAllCheck;
    /**
     * 选中的内容列表，编辑模式小有用
     */
    List<ExcellentTeacher> checkedList;
    /**
     * Created with no data in initView and filled by setNewData and addData; its getData list is
     * what the selection counts are compared against.
     */
    ExcellentTeacherAdapter excellentTeacherAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excellent_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        excellentTeacherAdapter = new ExcellentTeacherAdapter(this, null);
        excellentTeacherAdapter.bindToRecyclerView(recyclerView);
        excellentTeacherAdapter.setOnLoadMoreListener(this, recyclerView);
        excellentTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same tap means select in edit mode and navigate otherwise.
                if(editMode){
                    checkContent(excellentTeacherAdapter.getItem(position), position);
                }else{
                    ExcellentTeacher excellentTeacher = excellentTeacherAdapter.getItem(position);
                    Intent intent = new Intent(ExcellentTeacherActivity.this,PersonalHomePageActivity.class)
                            .putExtra("viewMemberId",excellentTeacher.id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Toggles one item's checked flag and keeps checkedList in step, creating the list on first
     * use; e.g. with 2 selected, tapping a third shows 已选中3项, and tapping a selected one drops the
     * count to 1.
     */
    private void checkContent(ExcellentTeacher excellentTeacher, int position) {
        if(checkedList == null){
            checkedList = new ArrayList<>();
        }
        if(excellentTeacher.isChecked()){
            excellentTeacher.setChecked(false);
            checkedList.remove(excellentTeacher);
        }else{
            excellentTeacher.setChecked(true);
            checkedList.add(excellentTeacher);
        }

        tvSelectedNum.setText(String.format("%s%s%s", "已选中", checkedList.size(), "项"));
        // Only the tapped cell is redrawn, then the check-all icon is recomputed from the new
        // counts.
        excellentTeacherAdapter.notifyItemChanged(position);
        updateCheckAllState();
    }

    @Override
    protected void initData() {
        // The presenter has to exist before onRefresh runs, since the first page is requested
        // through it right here.
        mPresenter = new ExcellentTeacherPresenter(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false asks for a first page that replaces the list; it comes back as isLoadMore false in
        // showExcellentTeacherList.
        mPresenter.findExcellentTeacherList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page, which showExcellentTeacherList appends.
        mPresenter.findExcellentTeacherList(true);
    }

    @OnClick({R.id.ib_back, R.id.tb_options, R.id.tb_delete,R.id.tb_check_all})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                // Goes through the overridden onBackPressed, so in edit mode the back button only
                // leaves edit mode.
                onBackPressed();
                break;
            case R.id.tb_options:
                // In edit mode tb_options reads 完成 and finishes editing instead of opening the
                // menu.
                if(editMode){
                    exitEditMode();
                }else{
                    optionsClick(view);
                }
                break;
            case R.id.tb_delete:
                deleteList();
                break;
            case R.id.tb_check_all:
                checkAllOrUnCheckAll();
                break;
        }
    }

    private void deleteList() {
        // An empty or never-created selection only shows a toast and sends nothing.
        if (checkedList == null || checkedList.size() <= 0) {
            showToast("还没有选择需要删除的内容");
            return;
        }

        // The dialog stays up until showDeleteResult hides it, whether the delete succeeds or
        // fails.
        showDefaultDialog();
        mPresenter.deleteContentList(checkedList);
    }


    /**
     * 点击了选项
     *
     * @param view
     */
    private void optionsClick(View view) {
        // The menu is built once, anchored to the first view passed in, and reused on later
        // clicks.
        if (optionsPopupMenu == null) {
            optionsPopupMenu = new PopupMenu(this, view);

            Menu menu = optionsPopupMenu.getMenu();
            menu.add("教师列表");
            menu.add("编辑");
            optionsPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Items are matched by their title text, so a title changed in menu.add must
                    // be changed in these cases too.
                    String trim = item.getTitle().toString().trim();
                    switch (trim) {
                        case "教师列表":
                            startActivity(new Intent(ExcellentTeacherActivity.this, OrgTeaManagerActivityV2.class));
                            break;
                        case "编辑":
                            enterEditMode();
                            break;
                    }
                    return false;
                }
            });
        }
        optionsPopupMenu.show();
    }

    private void enterEditMode() {
        // Pull-to-refresh is off while editing, so a reload cannot swap out the items that
        // checkedList refers to.
        refreshLayout.setEnableRefresh(false);

        tbOptions.setText("完成");
        tbOptions.setTextColor(ContextCompat.getColor(this, R.color.colorTextOrange3));
        tvSelectedNum.setText("已选中0项");
        editContainer.setVisibility(View.VISIBLE);

        // toggleCheckMode is called on both entering and leaving, so the two must alternate;
        // editMode records which side the adapter is on.
        excellentTeacherAdapter.toggleCheckMode();

        editMode = true;
    }

    private void exitEditMode() {
        refreshLayout.setEnableRefresh(true);

        tbOptions.setText("更多");
        tbOptions.setTextColor(ContextCompat.getColor(this, R.color.colorTextMain));

        // 清空被选中的教师
        if (checkedList != null && checkedList.size() > 0) {
            // Unchecks the items themselves, not just the list, so they do not show as checked
            // once edit mode is left or entered again.
            for (ExcellentTeacher excellentTeacher : checkedList) {
                excellentTeacher.setChecked(false);
            }
            checkedList.clear();
        }

        updateCheckAllState();

        tvSelectedNum.setText("已选中0项");
        editContainer.setVisibility(View.GONE);

        excellentTeacherAdapter.toggleCheckMode();

        editMode = false;
    }

    private void checkAllOrUnCheckAll() {
        // With everything selected, this clears the selection; otherwise it selects every loaded
        // item.
        if (isAllCheck) {
            if (checkedList == null || checkedList.size() <= 0) {
                return;
            }

            for (ExcellentTeacher content : checkedList) {
                content.checked = false;
            }

            checkedList.clear();

        } else {
            List<ExcellentTeacher> list = excellentTeacherAdapter.getData();
            if (list == null || list.size() <= 0) {
                return;
            }

            if (checkedList == null) {
                checkedList = new ArrayList<>();
            }

            // Only unchecked items are added, so checkedList gets no duplicates; e.g. 20 loaded
            // with 5 checked adds 15, making 20 of 20 and turning isAllCheck on.
            for (ExcellentTeacher content : list) {
                if (!content.isChecked()) {
                    content.setChecked(true);
                    checkedList.add(content);
                }
            }
        }

        // checkedList is non-null here: the first branch returns when it is null and the second
        // creates it.
        tvSelectedNum.setText(String.format("%s%s%s", "已选中", checkedList.size(), "项"));
        updateCheckAllState();
        excellentTeacherAdapter.notifyDataSetChanged();
    }

    private void updateCheckAllState() {
        // Decides by counts alone: isAllCheck is true only when the selection size equals the
        // loaded size and neither is empty.
        List<ExcellentTeacher> list = excellentTeacherAdapter.getData();
        if (list == null || list.size() <= 0) {
            isAllCheck = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
            return;
        }

        if (checkedList == null || checkedList.size() <= 0) {
            isAllCheck = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
            return;
        }

        // Appending a page changes the loaded size, e.g. 20 of 20 selected becomes 20 of 40 and
        // the icon goes back to unchecked.
        if (list.size() == checkedList.size()) {
            isAllCheck = true;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_true_normal, 0, 0, 0);
        } else {
            isAllCheck = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.layer_check_false_normal, 0, 0, 0);
        }
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // isLoadMore true is handled as a failed load-more. false is handled as a failed refresh.
        if (isLoadMore) {
            excellentTeacherAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showExcellentTeacherList(List<ExcellentTeacher> excellentTeacherList, boolean isLoadMore) {
        if (isLoadMore) {
            // Each load-more response first ends the loading state, whether or not it brought new
            // items.
            excellentTeacherAdapter.loadMoreComplete();
            if (excellentTeacherList != null && excellentTeacherList.size() > 0) {
                excellentTeacherAdapter.addData(excellentTeacherList);
            }

            // Pages are taken to hold 20 items, so a null or shorter page, e.g. 13 items, ends
            // load-more.
            if (excellentTeacherList == null || excellentTeacherList.size() < 20) {
                excellentTeacherAdapter.loadMoreEnd();
            }

        } else {
            refreshLayout.finishRefresh();
            // A refresh replaces the whole list with the new page.
            excellentTeacherAdapter.setNewData(excellentTeacherList);
        }

        // Recomputed after every data change, since the loaded count feeds the check-all decision.
        updateCheckAllState();
    }

    @Override
    public void showDeleteResult(boolean success) {
        hideDefaultDialog();
        // On success the deleted items leave the list and checkedList, and the counter is reset.
        if (success){
            if (checkedList != null && checkedList.size() > 0) {
                // Removes each adapter item equal to a selected one, then redraws the whole list
                // because several positions may have changed.
                excellentTeacherAdapter.getData().removeAll(checkedList);
                checkedList.clear();
                excellentTeacherAdapter.notifyDataSetChanged();
            }
            tvSelectedNum.setText("已选中0项");
            updateCheckAllState();
        }

        showToast(success ? "内容删除成功" : "内容删除失败");
    }



    @Override
    public void onBackPressed() {
        // In edit mode back only leaves edit mode; a second press leaves the screen.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }
}
