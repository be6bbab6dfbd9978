/*
 * Screen for sharing a piece of content, taken from ModuleContentBucket, into one of the school's
 * homepage modules, or for creating a new module first. initData loads the module list through the
 * presenter in pages, and the presenter calls back into showModuleListData or errorData. Tapping a
 * list item stores moduleId, which shareContent requires before it calls addModuleContent. A
 * slide-in input panel collects a name and type for addModule, and dispatchTouchEvent closes it
 * when a tap lands outside it. One loading dialog, created on first use, covers both the share and
 * create requests.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.edit.adapter.ModuleOptionItemAdapter;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.presenter.ModulesOptionSharePresenter;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.ModulesOptionShareView;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ModulesOptionShareActivity extends BaseCompatActivity<ModulesOptionSharePresenter> implements ModulesOptionShareView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private ModuleOptionItemAdapter moduleOptionItemAdapter;
    private ModuleContent moduleContent;
    @Bind(R.id.et_column_name)
    AppEditTextView etColumnName;
    @Bind(R.id.rg_type)
    RadioGroup rgType;
    @Bind(R.id.input_container)
    ConstraintLayout inputContainer;
    private DefaultLoadingDialog defaultLoadingDialog;
    /**
     * Type of the content being shared; it stays 0 if the bucket held nothing, and list items are
     * only selectable when their type matches it.
     */
    private int contentType = 0;
    /**
     * Id of the chosen target module; 0 means nothing has been chosen yet, which blocks sharing.
     */
    private int moduleId = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turning off change animations lets rows redraw in place without a cross-fade when the
        // selection changes.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modules_option_share;
    }

    @Override
    protected void initData() {
        moduleContent = ModuleContentBucket.getModuleContent();
        if (moduleContent != null) {
            contentType = moduleContent.contentType;
        }
        moduleOptionItemAdapter = new ModuleOptionItemAdapter(this, contentType, null);
        moduleOptionItemAdapter.bindToRecyclerView(recyclerView);
        moduleOptionItemAdapter.setOnLoadMoreListener(this, recyclerView);
        moduleOptionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only modules whose type matches the shared content can be selected; others are
                // refused with a toast and leave moduleId as it was.
                if (moduleOptionItemAdapter.getItem(position).contentType != contentType) {
                    showToast("不能选择该模块!");
                    return;
                }

                // The assignment stores the selected id in the field, for shareContent, and passes
                // it to the adapter in the same step.
                moduleOptionItemAdapter.setModuleId(moduleId = moduleOptionItemAdapter.getItem(position).id);
            }
        });
        mPresenter = new ModulesOptionSharePresenter(this);
        // false marks the first page, which replaces the list; onLoadMoreRequested passes true to
        // append.
        mPresenter.findOrgIndexModuleList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.findOrgIndexModuleList(true);
    }

    @Override
    public void errorData(String rtnMsg, boolean isLoadMore) {
        super.errorData(rtnMsg, isLoadMore);

        if (isLoadMore) {
            moduleOptionItemAdapter.loadMoreFail();
        }

        if (defaultLoadingDialog != null) {
            defaultLoadingDialog.dismiss();
        }
    }

    @OnClick({R.id.ib_close, R.id.bt_complete, R.id.tb_add, R.id.bt_complete_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.bt_complete:
                shareContent();
                break;
            case R.id.tb_add:
                showHideInputContainer(true);
                break;
            case R.id.bt_complete_type:
                createModule();
                break;
        }
    }

    private void shareContent() {
        // moduleId can only become positive through an item click, so this blocks sharing until a
        // module has been picked.
        if (moduleId <= 0) {
            showToast("还没有选择你要分享的模块!");
            return;
        }

        if (moduleContent == null) {
            showToast("没有找到要分享的内容!");
            return;
        }

        if (defaultLoadingDialog == null) {
            defaultLoadingDialog = new DefaultLoadingDialog();
        }

        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
        mPresenter.addModuleContent(moduleId, moduleContent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a touch-down is checked, so a tap outside the visible panel closes it and returns
        // true, and that down event never reaches the views beneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(inputContainer, event)) {
                showHideInputContainer(false);
                return true;
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Later events of the gesture go straight to the window, with onTouchEvent as the
            // fallback when no view consumes them.
            return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }
    }


    /**
     * Returns true only when the view is visible and the touch lies outside its window bounds. The
     * bounds are strict, so a touch exactly on an edge counts as outside: with left 100 and width
     * 200, right is 300, and x = 300 returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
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

    private void createModule() {
        String columnName = etColumnName.getText().toString().trim();

        if (TextUtils.isEmpty(columnName)) {
            etColumnName.setError("请输入栏目名称");
            return;
        }

        // This local shadows the field, so creating a module never changes which list items can be
        // selected. With no button checked it stays 0; for example, rb_video gives 2.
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

        // Hiding the panel also clears the text field, but columnName has already been read above.
        showHideInputContainer(false);

        if (defaultLoadingDialog == null) {
            defaultLoadingDialog = new DefaultLoadingDialog();
        }

        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
        mPresenter.addModule(columnName, contentType);
    }

    private void showHideInputContainer(boolean isVisibility) {
        if (isVisibility) {
            inputContainer.setVisibility(View.VISIBLE);
            etColumnName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
    public void showModuleListData(List<ModuleBean> moduleBeans, boolean isLoadMore) {
        if (isLoadMore) {
            moduleOptionItemAdapter.loadMoreComplete();

            if (moduleBeans != null && moduleBeans.size() > 0) {
                moduleOptionItemAdapter.addData(moduleBeans);
            }

            // Pages are treated as 20 items long, so a page of 15 or a null result marks the end
            // and stops further load-more requests.
            if (moduleBeans == null || moduleBeans.size() < 20) {
                moduleOptionItemAdapter.loadMoreEnd();
            }

        } else {
            if (defaultLoadingDialog != null) {
                defaultLoadingDialog.dismiss();
            }

            // On the first load the end state is set before the data is replaced; the dialog
            // dismissed here is shown by shareContent or createModule, so this also closes it
            // after a reload.
            if (moduleBeans == null || moduleBeans.size() < 20) {
                moduleOptionItemAdapter.loadMoreEnd();
            }

            moduleOptionItemAdapter.setNewData(moduleBeans);
        }
    }

    @Override
    public void showAddModuleResult(boolean success) {
        showToast((success ? "新增板块成功!" : "新增板块失败!"));
    }

    /**
     * Success closes the screen; failure keeps it open so the user can retry with the same
     * selection.
     */
    @Override
    public void showAddModuleContentResult(boolean success) {
        if (defaultLoadingDialog != null) {
            defaultLoadingDialog.dismiss();
        }

        if (success) {
            showToast("已分享至学校首页");
            finish();
        } else {
            showToast("分享失败");
        }
    }
}
