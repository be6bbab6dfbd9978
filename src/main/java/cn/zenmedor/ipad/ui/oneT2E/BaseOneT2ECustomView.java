/*
 * Base for one menu item view: it shows the item's type name and title, hosts a content area that
 * subclasses fill, and drives the delete, replace, add, save and cancel buttons. The constructor
 * inflates the shared layout, binds the views and calls showView, which picks the new-item state
 * or the normal state and, for saved items, asks the subclass to draw its content. Clicks go
 * through onViewClicked: title edits and content choices call updateNotCommitStatus, which records
 * a pending UpdateType and reveals Save. onSaveClick sends title-only changes to
 * BaseCustomPresenter and returns true to tell subclasses to send content; the callbacks remove
 * and updateTitle finish each cycle.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.BaseCustomPresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.BaseCustomView;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

public abstract class BaseOneT2ECustomView extends FrameLayout implements BaseCustomView {
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bt_delete)
    Button btDelete;
    @Bind(R.id.guideline_v1)
    Guideline guidelineV1;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.bt_replace)
    Button btReplace;
    @Bind(R.id.bt_save)
    Button btSave;
    @Bind(R.id.bt_cancel)
    Button btCancel;
    @Bind(R.id.bt_add_content)
    Button btAddContent;
    @Bind(R.id.tv_view_updating)
    TextView tvViewUpdating;
    @Bind(R.id.tv_view_error)
    TextView tvViewError;

    protected Context context;
    protected BaseCustomPresenter baseCustomPresenter;
    /**
     * 数据编辑状态
     */
    protected ModelStatus modelStatus = ModelStatus.NORMAL;
    /**
     * Kind of unsaved change, NOT meaning nothing to save; raised by updateNotCommitStatus, reset
     * to NOT only by updateNewModelStatus, and read by onSaveClick.
     */
    protected UpdateType updateType = UpdateType.NOT;
    /**
     * 该自定义View内容View
     */
    protected View contentView;
    /**
     * 课程ID
     */
    protected int teachId;
    /**
     * 本地一体化菜单实体类
     */
    protected SimpleOneT2EMenu oneT2EMenu;
    /**
     * Host that decides whether deletion is allowed, starts pickers and removes this view; remove
     * skips the removal when it is null.
     */
    protected CustomActivityView customActivityView;

    public BaseOneT2ECustomView(@NonNull Context context, CustomActivityView customActivityView, int teachId, SimpleOneT2EMenu oneT2EMenu) {
        super(context, null);
        // The layout is inflated into this view before binding, because ButterKnife.bind looks the
        // ids up among this view's children.
        LayoutInflater.from(context).inflate(R.layout.base_one_t_2e_custom_view, this);
        ButterKnife.bind(this);
        this.teachId = teachId;
        this.oneT2EMenu = oneT2EMenu;
        this.customActivityView = customActivityView;
        this.context = context;
        // showView has to come last because it reads oneT2EMenu and the bound views; it can also
        // run the subclass's showContent before the subclass's own field initializers, so a
        // subclass field that has an initializer is still null there.
        baseCustomPresenter = new BaseCustomPresenter(this);
        showView();
    }

    /**
     * Rebuilds the header and button state from oneT2EMenu; cancel and the save callbacks reuse
     * it. For a saved item it also redraws the stored content, which replaces a picked but unsaved
     * preview.
     */
    public void showView() {
        tvType.setText(getTypeName());
        tvTitle.setText(getTitle());
        //如果是新建的一体化菜单项,则允许新建
        if (oneT2EMenu.newBuild) {
            updateNewModelStatus();
        } else {
            updateNormalModelStatus();
            showContent();
        }
    }

    @Override
    public String getTitle() {
        return oneT2EMenu.title;
    }

    @Override
    public boolean isNewItem() {
        return oneT2EMenu == null || oneT2EMenu.newBuild;
    }

    @Override
    public int getTypeId() {
        return oneT2EMenu.typeId;
    }

    /**
     * 显示内容部分,由子类具体实现
     */
    protected abstract void showContent();

    @Override
    public void updateNewModelStatus() {
        btAddContent.setVisibility(VISIBLE);
        btDelete.setVisibility(VISIBLE);
        btReplace.setVisibility(GONE);
        btSave.setVisibility(GONE);
        btCancel.setVisibility(GONE);
        tvViewUpdating.setVisibility(GONE);

        modelStatus = ModelStatus.NEW;
        updateType = UpdateType.NOT;
    }

    @Override
    public void updateNormalModelStatus() {
        btReplace.setVisibility(VISIBLE);
        btDelete.setVisibility(VISIBLE);
        btAddContent.setVisibility(GONE);
        btSave.setVisibility(GONE);
        btCancel.setVisibility(GONE);
        tvViewUpdating.setVisibility(GONE);

        modelStatus = ModelStatus.NORMAL;
    }

    @Override
    public void updateNotCommitStatus(UpdateType updateType) {
        //如果原有数据没有替换,则UpdateType.CONTENT优先级高与UpdateType.TITLE的优先级
        if (updateType == UpdateType.TITLE && this.updateType != UpdateType.CONTENT) {
            this.updateType = UpdateType.TITLE;
        } else if (updateType != UpdateType.TITLE) {
            this.updateType = updateType;
        }
        btReplace.setVisibility(VISIBLE);
        btDelete.setVisibility(VISIBLE);
        btSave.setVisibility(VISIBLE);
        // Cancel is offered only for saved items, where it calls showView to restore the stored
        // state.
        btCancel.setVisibility(isNewItem() ? GONE : VISIBLE);
        btAddContent.setVisibility(GONE);

        tvViewUpdating.setVisibility(GONE);
    }

    @Override
    public void showUpdatingView() {
        // The visibility checks make showing and hiding idempotent, so repeated calls do not raise
        // the overlay again.
        if (tvViewUpdating.getVisibility() == View.GONE) {
            tvViewUpdating.setVisibility(View.VISIBLE);
            tvViewUpdating.bringToFront();
            //防止穿透(防止点击放上面的View下面的View还会响应)
            tvViewUpdating.setClickable(true);
        }
    }

    @Override
    public void hideUpdatingView() {
        if (tvViewUpdating.getVisibility() == View.VISIBLE) {
            tvViewUpdating.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpdateErrorView() {
        if (tvViewError.getVisibility() == View.GONE) {
            tvViewError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideUpdateErrorView() {
        if (tvViewError.getVisibility() == View.VISIBLE) {
            tvViewError.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_title, R.id.bt_delete, R.id.bt_replace, R.id.bt_save, R.id.bt_cancel, R.id.bt_add_content})
    public void onViewClicked(View view) {
        //如果正在更新数据,则屏蔽点击事件(添加或者保存)
        if (tvViewUpdating.getVisibility() == View.VISIBLE) return;
        switch (view.getId()) {
            case R.id.tv_title:
                onTitleClick(view);
                break;
            case R.id.bt_delete:
                onDeleteClick(view);
                break;
            case R.id.bt_replace:
                onReplaceClick(view);
                break;
            case R.id.bt_save:
                onSaveClick(view);
                break;
            case R.id.bt_cancel:
                onCancelClick(view);
                break;
            case R.id.bt_add_content:
                onAddContentClick(view);
                break;
        }
    }

    @Override
    public void onTitleClick(View view) {
        //修改标题
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_one_t_2e_title, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        // Not cancelable, so the dialog closes only through the sure or cancel text views, and
        // each of them hides the keyboard first.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        final EditText etTitle = (EditText) dialogView.findViewById(R.id.et_title);
        // The current title is shown as a hint, not as prefilled text, so the user types the whole
        // new title.
        etTitle.setHint(tvTitle.getText().toString().trim());
        TextView sureView = (TextView) dialogView.findViewById(R.id.tv_bt_sure);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_bt_cancel);
        sureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                etTitle.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                String newTitle = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(newTitle)) {
                    ToastUtil.showToast(BasicApplication.getContext(), "请输入标题");
                    return;
                }
                // An unchanged title just closes the dialog. For a new item the new text only
                // changes the header, and the later add request reads it from tvTitle.
                if (!newTitle.equals(tvTitle.getText().toString().trim())) {
                    tvTitle.setText(newTitle);
                    //新建的主题不需要刷新新的标题
                    if (!oneT2EMenu.newBuild) {
                        updateNotCommitStatus(UpdateType.TITLE);
                    }
                }
                dialog.cancel();
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                etTitle.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
                dialog.cancel();
            }
        });
    }

    @Override
    public void onDeleteClick(View view) {
        //如果一体化教学模块数据不允许再减少,则不能被删除
        if (!customActivityView.canDelete()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("一体化教学模块数据不能低于两个,当前不能删除");
            builder.setPositiveButton("确定", null);
            builder.show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定删除吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An item that was never saved is removed locally at once; a saved one is handed
                // to the presenter with teachId and the menu id.
                if (modelStatus == ModelStatus.NEW) {
                    BaseOneT2ECustomView.this.remove(true);
                } else {
                    baseCustomPresenter.remove(teachId, oneT2EMenu.id);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public boolean onSaveClick(View view) {
        // The return value tells subclasses whether to send content: false when nothing is pending
        // or the change is title-only (sent here through updateTitle), true for a content change,
        // which the base leaves to the subclass.
        if (updateType == UpdateType.NOT) {
            return false;
        }
        if (updateType == UpdateType.TITLE) {
            baseCustomPresenter.updateTitle(oneT2EMenu.id, teachId, tvTitle.getText().toString().trim());
            return false;
        }
        return true;
    }


    @Override
    public void onCancelClick(View view) {
        showView();
    }

    @Override
    public void remove(boolean success) {
        // Upload tasks tagged with this view are cancelled before it is detached from the host; a
        // failed removal leaves everything in place.
        if (success && customActivityView != null) {
            OssUploadUtil.getInstance().cancelTag(this);
            customActivityView.removeView(this);
        }
    }

    @Override
    public void updateTitle(boolean success) {
        // Only on success is the edited header text copied into oneT2EMenu, and showView then
        // returns to the normal state; on failure the edited text stays on screen with Save still
        // shown.
        if (success) {
            oneT2EMenu.title = tvTitle.getText().toString().trim();
            showView();
        }
    }

    @Override
    public void setResultData(Intent intent) {

    }

    public enum ModelStatus {
        /**
         * 正常状态,数据没有发生改变
         */
        NORMAL,
        /**
         * 新增数据的状态(之前没有进行保存)
         */
        NEW,
        /**
         * 已经更新内容,但还没保存的状态
         */
        UPDATE_NOT_COMMIT
    }

    public enum UpdateType {
        /**
         * 不更新,即对已经保存的数据只用查看一下
         */
        NOT,
        /**
         * 换标题
         */
        TITLE,
        /**
         * 换内容
         */
        CONTENT,
    }
}
