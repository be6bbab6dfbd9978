/*
 * Lists a school's home-page modules and lets the user reorder them by drag, toggle their state,
 * rename, delete and add them, sending each change through ModulesEditPresenter.
 * findOrgIndexModuleList replies into showModuleListData, which fills the adapter page by page. A
 * row click opens another editor by contentType, and row-child clicks call the presenter or a
 * popup. Every write request first shows the one shared DefaultLoadingDialog, and the matching
 * show...Result callback toasts the outcome and dismisses it. A touch outside the add-module panel
 * closes the panel.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.edit.adapter.ModuleEditItemAdapter;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;
import cn.zenmedor.ipad.modules.school.edit.presenter.ModulesEditPresenter;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.ModulesEditView;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleItemDragCallback;
import cn.zenmedor.ipad.modules.school.teacher.activity.ExcellentTeacherActivity;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolHomeModulesEditActivity extends BaseCompatActivity<ModulesEditPresenter> implements ModulesEditView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.bt_complete)
    AppTextView btComplete;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife. It is built in initView and holds the list that the drag helper
     * reorders and that sortModuleList reads back.
     */
    ModuleEditItemAdapter moduleEditItemAdapter;
    @Bind(R.id.et_column_name)
    AppEditTextView etColumnName;
    @Bind(R.id.rg_type)
    RadioGroup rgType;
    @Bind(R.id.input_container)
    ConstraintLayout inputContainer;

    /**
     * Overridden with an empty body, so this screen does no immersion-bar setup of its own.
     */
    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        moduleEditItemAdapter = new ModuleEditItemAdapter(this, null);
        moduleEditItemAdapter.bindToRecyclerView(recyclerView);
        moduleEditItemAdapter.setOnLoadMoreListener(this, recyclerView);
        // The drag callback and the ItemTouchHelper act on the same adapter, and enableDragItem
        // hands the helper to it. Dragging a row therefore reorders the adapter's data list, and
        // that order is what bt_complete later sends.
        ModuleItemDragCallback callback = new ModuleItemDragCallback(moduleEditItemAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        moduleEditItemAdapter.enableDragItem(helper);
        moduleEditItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModuleBean item = moduleEditItemAdapter.getItem(position);
                // Routing depends only on contentType: 6 opens ExcellentTeacherActivity, 7 opens
                // the banner editor, 8 gets a toast, anything below 6 opens the content-list
                // editor, and 9 or above gets another toast. A module added with the video button
                // has type 2, so tapping it lands in EditSchoolContentListActivity.
                if (item.contentType == 6) {
                    startActivity(new Intent(SchoolHomeModulesEditActivity.this, ExcellentTeacherActivity.class));
                } else if (item.contentType == 8) {
                    showToast("移动端不支持该板块的编辑");
                } else if (item.contentType == 7) {
                    startActivity(new Intent(SchoolHomeModulesEditActivity.this, EditSchoolBannerActivity.class)
                            .putExtra("moduleId", item.id)
                            .putExtra("moduleName", item.name)
                            .putExtra("contentType", item.contentType));
                } else if (item.contentType < 6) {
                    startActivity(new Intent(SchoolHomeModulesEditActivity.this, EditSchoolContentListActivity.class)
                            .putExtra("moduleId", item.id)
                            .putExtra("moduleName", item.name)
                            .putExtra("contentType", item.contentType));
                } else {
                    showToast("当前版本不能编辑该板块");
                }

            }
        });
        moduleEditItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ModuleBean item = moduleEditItemAdapter.getItem(position);
                // The state toggle works on every row, while the options menu is refused for
                // modules with isSystem == 1.
                switch (view.getId()) {
                    case R.id.iv_state:
                        updateModuleState(item);
                        break;
                    case R.id.iv_menu:
                        if (item.isSystem == 1) {
                            showToast("不能编辑该板块");
                        } else {
                            showItemOptionsPopup(view, item, position);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is created here, so it exists only after initData. The first page is
        // requested with loadMore false, and the reply replaces the adapter's data.
        mPresenter = new ModulesEditPresenter(this);
        mPresenter.findOrgIndexModuleList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list is scrolled to its end. loadMore true makes the
        // reply append rather than replace.
        mPresenter.findOrgIndexModuleList(true);
    }

    @Override
    public void errorData(String reason, boolean loadMore) {
        super.errorData(reason, loadMore);
        // Only a failed page load switches the adapter's load-more footer to its failed state. A
        // failed first load is left to the base class.
        if (loadMore)
            moduleEditItemAdapter.loadMoreFail();
    }

    @OnClick({R.id.bt_complete, R.id.ib_close, R.id.tb_add, R.id.bt_complete_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_complete:
                sortModuleList();
                break;

            case R.id.ib_close:
                onBackPressed();
                break;

            case R.id.tb_add:
                showHideInputContainer(true);
                break;
            case R.id.bt_complete_type:
                createModule();
                break;

        }
    }

    /**
     * One dialog instance is shared by every write request. Each request creates it lazily and
     * shows it, and each result callback dismisses it.
     */
    private DefaultLoadingDialog defaultLoadingDialog;

    public void updateModuleState(ModuleBean item) {
        if (defaultLoadingDialog == null)
            defaultLoadingDialog = new DefaultLoadingDialog();
        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
        mPresenter.updateModuleState(item);
    }

    /**
     * Sends only modules that are not system modules and have state 1, in their current on-screen
     * order. For example, rows [system, user with state 0, user with state 1] yield a list of one.
     */
    private void sortModuleList() {
        List<ModuleBean> data = moduleEditItemAdapter.getData();
        if (data == null || data.size() <= 0)
            return;
        List<ModuleBean> list = new ArrayList<>();
        for (ModuleBean moduleBean : data) {
            if (moduleBean.isSystem != 1 && moduleBean.state == 1) {
                list.add(moduleBean);
            }
        }
        // Returning before the dialog is shown matters, because only showSortResult dismisses it,
        // and with nothing sent no result would arrive.
        if (list.size() <= 0)
            return;

        if (defaultLoadingDialog == null)
            defaultLoadingDialog = new DefaultLoadingDialog();
        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
        mPresenter.sortModules(list);
    }

    private void showItemOptionsPopup(View view, ModuleBean moduleBean, int position) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("重命名");
        popup.getMenu().add("刪除");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu entries are matched by their title text, so each string added above must
                // equal its case label exactly.
                switch (item.getTitle().toString()) {
                    case "重命名":
                        showRenameDialog(moduleBean, position);
                        break;
                    case "刪除":
                        showDeleteDialog(moduleBean, position);
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * 重命名
     */
    private void showRenameDialog(ModuleBean item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改板块");
        final EditText etName = new EditText(this);
        // The current name is set only as a hint, so the field starts empty and the user types the
        // whole new name.
        etName.setHint(item.name);
        builder.setView(etName);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInputFromWindow();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Input is trimmed first, so " Math " and "Math" count as the same name. An empty
                // result sets an error, an unchanged name sends nothing, and only a new name
                // reaches modifyModule with the dialog shown.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name))
                    etName.setError("请输入板块名称");
                else if (name.equals(item.name))
                    return;
                else {
                    if (defaultLoadingDialog == null)
                        defaultLoadingDialog = new DefaultLoadingDialog();
                    defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                    mPresenter.modifyModule(item, name);
                }
            }
        }).setNegativeButton("取消", null).show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etColumnName, 0);
        }
    }

    /**
     * 删除
     */
    private void showDeleteDialog(ModuleBean item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("確定要刪除选中板块吗?该操作将不可恢复");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (defaultLoadingDialog == null)
                    defaultLoadingDialog = new DefaultLoadingDialog();
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                mPresenter.removeOrgIndexModule(item.id);
            }
        }).setNegativeButton("取消", null).show();
    }

    private void createModule() {
        String text = etColumnName.getText().toString().trim();
        if (TextUtils.isEmpty(text))
            etColumnName.setError("请输入栏目名称");
        else {
            // contentType stays 0 when no radio button is checked. rb_image gives 1, rb_video 2
            // and rb_web_page 4.
            int contentType = 0;
            switch (rgType.getCheckedRadioButtonId()) {
                case R.id.rb_image:
                    contentType = 1;
                    break;
                case R.id.rb_video:
                    contentType = 2;
                    break;
                case R.id.rb_web_page:
                    contentType = 4;
                    break;
            }
            // Hiding the panel also clears etColumnName. The text was already read above, so the
            // request still carries the typed name.
            showHideInputContainer(false);
            if (defaultLoadingDialog == null)
                defaultLoadingDialog = new DefaultLoadingDialog();
            defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
            mPresenter.addModule(text, contentType);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the visible input panel, the panel closes and the touch is
        // consumed, so the same tap does not also press the view under it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isShouldHideInput(inputContainer, ev)) {
                    showHideInputContainer(false);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                // Other actions skip super and go to the window first and then to onTouchEvent,
                // the same order Activity.dispatchTouchEvent uses apart from its down-only
                // onUserInteraction call.
                return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    /**
     * Returns true when the touch lies outside v's bounds, and false when v is null or not
     * visible. Comparisons are strict. With v at (100, 200) sized 300 by 50, a tap at x 250, y 220
     * is inside, while x 400 on the right edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v.getVisibility() == View.VISIBLE)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * true opens the panel, focuses the name field and asks for the keyboard. false hides the
     * panel, empties the field and hides the keyboard, so the next open starts blank.
     */
    private void showHideInputContainer(boolean show) {
        if (show) {
            inputContainer.setVisibility(View.VISIBLE);
            etColumnName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etColumnName, 0);
            }
        } else {
            inputContainer.setVisibility(View.GONE);
            etColumnName.setText("");
            etColumnName.clearFocus();
            hideSoftInputFromWindow();
        }
    }

    @Override
    public void showModuleListData(List<ModuleBean> moduleBeans, boolean loadMore) {
        if (loadMore) {
            moduleEditItemAdapter.loadMoreComplete();
            if (moduleBeans != null && moduleBeans.size() > 0)
                moduleEditItemAdapter.addData(moduleBeans);
            // A page of fewer than 20 items is treated as the last page. With 12 items the footer
            // switches to its end state. With exactly 20 another page is requested, and an empty
            // or null reply then adds nothing and ends paging.
            if (moduleBeans == null || moduleBeans.size() < 20)
                moduleEditItemAdapter.loadMoreEnd();
        } else {
            // The first load also dismisses the dialog if one is showing, then replaces all rows
            // through setNewData.
            if (defaultLoadingDialog != null)
                defaultLoadingDialog.dismiss();
            if (moduleBeans == null || moduleBeans.size() < 20)
                moduleEditItemAdapter.loadMoreEnd();
            moduleEditItemAdapter.setNewData(moduleBeans);
        }
    }

    @Override
    public void showAddModuleResult(boolean result) {
        // Each result callback toasts success or failure and then dismisses the shared dialog.
        // None of them reloads the list here.
        showToast(result ? "新增板块成功!" : "新增板块失败!");
        if (defaultLoadingDialog != null)
            defaultLoadingDialog.dismiss();
    }

    @Override
    public void showModifyResult(boolean result) {
        showToast(result ? "修改板块成功" : "修改板块失败");
        if (defaultLoadingDialog != null)
            defaultLoadingDialog.dismiss();
    }

    @Override
    public void showDeleteResult(boolean result) {
        showToast(result ? "删除板块成功" : "删除板块失败");
        if (defaultLoadingDialog != null)
            defaultLoadingDialog.dismiss();
    }

    @Override
    public void showUpdateStateResult(boolean result, String reason) {
        // A non-empty reason from the presenter replaces the generic success or failure text.
        if (!TextUtils.isEmpty(reason))
            showToast(reason);
        else
            showToast(result ? "修改板块成功" : "修改板块失败");
        if (defaultLoadingDialog != null)
            defaultLoadingDialog.dismiss();
    }

    @Override
    public void showSortResult(boolean result) {
        showToast(result ? "板块排序成功" : "板块排序失败");
        if (defaultLoadingDialog != null)
            defaultLoadingDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_home_modules_edit;
    }
}
