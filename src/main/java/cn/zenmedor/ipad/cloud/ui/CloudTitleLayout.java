/*
 * A title bar for the cloud file screens that inflates its layout into itself, binds its child
 * views, and turns taps and search input into calls on a CloudView given through
 * setPersonCloudView. Until that view is set, the actions guarded by null checks do nothing. It
 * has two states, switched by enterTitleSelect and exitTitleSelect. In normal browsing, close
 * closes the screen and upload and create follow uploadEnable. In select mode, close exits
 * editing, upload is hidden, and a select-all toggle and a selected count appear, which
 * updateSelectView refreshes from the CloudView's lists.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;

import java.util.List;

public class CloudTitleLayout extends FrameLayout {
    /**
     * Kept so exitTitleSelect can restore the title after select mode overwrote the text view;
     * when it is empty, the restore falls back to a fixed default label.
     */
    private String title;
    /**
     * Controls the visibility of both the upload and the create buttons, and is read again when
     * leaving select mode.
     */
    private boolean uploadEnable = true;

    /**
     * True between enterTitleSelect and exitTitleSelect. Both methods return early if the bar is
     * already in the requested state, and onCloseClick uses this flag to choose between exiting
     * edit mode and closing.
     */
    private boolean selectMode;

    private CloudView cloudView;

    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.iv_bt_upload)
    ImageView ivBtUpload;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.iv_bt_create)
    ImageView ivBtCreate;
    @Bind(R.id.iv_bt_sort)
    ImageView ivBtSort;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_check_all)
    TextView tvCheckAll;

    public CloudTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public CloudTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. At this point title is still null and uploadEnable
     * still true, because only the setters change them, so a new bar shows both buttons and keeps
     * the layout's own title text.
     */
    public CloudTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cloud_title, this);
        // Binding must follow inflation, because the required lookups search the views that were
        // just added under this layout.
        ButterKnife.bind(rootView, this);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        ivBtUpload.setVisibility(uploadEnable ? VISIBLE : GONE);
        ivBtCreate.setVisibility(uploadEnable ? VISIBLE : GONE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the field, sends the trimmed text to
                // searchObjectList, so a query of only spaces arrives as an empty string.
                String trim = s.toString().trim();
                if (cloudView != null) {
                    cloudView.searchObjectList(trim);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Applies at once when the views are bound, and exitTitleSelect reads the stored value again
     * to restore the upload button.
     */
    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
        if (ivBtUpload != null) {
            ivBtUpload.setVisibility(uploadEnable ? VISIBLE : GONE);
        }
        if (ivBtCreate != null) {
            ivBtCreate.setVisibility(uploadEnable ? VISIBLE : GONE);
        }
    }

    public void setPersonCloudView(CloudView cloudView) {
        this.cloudView = cloudView;
    }

    @OnClick({R.id.iv_bt_close, R.id.iv_bt_upload, R.id.tv_check_all, R.id.iv_bt_sort, R.id.iv_bt_create})
    public void onViewClicked(View view) {
        // The clicked view's id decides which CloudView action runs.
        switch (view.getId()) {
            case R.id.iv_bt_close:
                onCloseClick(view);
                break;
            case R.id.iv_bt_upload:
                onUploadClick(view);
                break;
            case R.id.iv_bt_create:
                if (cloudView != null) {
                    cloudView.showCreateDirectoryView();
                }
                break;
            case R.id.iv_bt_sort:
                if (cloudView != null) {
                    cloudView.showSortView();
                }
                break;
            case R.id.tv_check_all:
                // The toggle's current label decides the action. The select-all label selects
                // everything, the cancel label clears the selection, and any other text does
                // nothing. updateSelectView keeps the label in step with the selection.
                String buttonTitle = tvCheckAll.getText().toString();
                if ("全选".equals(buttonTitle)) {
                    if (cloudView != null) {
                        cloudView.checkAllOrNone(true);
                    }
                } else if ("取消全选".equals(buttonTitle)) {
                    cloudView.checkAllOrNone(false);
                }
                break;
        }
    }

    private void onCloseClick(View v) {
        // In select mode the close button, which now shows a close icon, leaves editing instead of
        // closing the screen.
        if (selectMode) {
            if (cloudView != null) {
                cloudView.exitEditMode();
            }
        } else {
            if (cloudView != null) {
                cloudView.close();
            }
        }
    }

    private void onUploadClick(View v) {
        // 上载照片，上载视频，上传文档
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        Menu menu = popupMenu.getMenu();
        menu.add("上传照片");
        menu.add("上传视频");
        // The document option is offered only when the hosting context is an
        // OrganizationCloudActivity.
        if (getContext() instanceof OrganizationCloudActivity) {
            menu.add("上传文档");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their visible title, so these strings must stay identical
                // to the ones added to the menu above.
                String title = item.getTitle().toString();
                switch (title) {
                    case "上传照片":
                        if (cloudView != null) {
                            cloudView.selectPicture();
                        }
                        break;
                    case "上传视频":
                        if (cloudView != null) {
                            cloudView.selectVideo();
                        }
                        break;
                    case "上传文档":
                        if (cloudView != null) {
                            cloudView.selectDocument();
                        }
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Switches to select mode. It disables the other action buttons and also hides upload, shows
     * the select-all toggle and a count starting at 0, and replaces the title with a fixed
     * selected label. A repeated call returns early.
     */
    public void enterTitleSelect() {
        if (selectMode) {
            return;
        }
        selectMode = true;
        ivBtClose.setImageResource(R.drawable.icon_main_close_black64);
        ivBtCreate.setEnabled(false);
        ivBtSort.setEnabled(false);
        ivBtUpload.setEnabled(false);
        ivBtUpload.setVisibility(GONE);
        tvCheckAll.setVisibility(VISIBLE);
        tvTitle.setText("已选择");
        tvNum.setVisibility(VISIBLE);
        tvNum.setText("0");
    }

    /**
     * Reverses enterTitleSelect. It re-enables the buttons, restores upload visibility from
     * uploadEnable and the title from the stored title or a fixed default, and hides the count and
     * resets it to 0. Select mode never changes the create button's visibility, so it is not
     * restored here.
     */
    public void exitTitleSelect() {
        if (!selectMode) {
            return;
        }
        selectMode = false;
        ivBtClose.setImageResource(R.drawable.icon_main_back_black60);
        ivBtCreate.setEnabled(true);
        ivBtSort.setEnabled(true);
        ivBtUpload.setEnabled(true);
        tvCheckAll.setVisibility(GONE);
        ivBtUpload.setVisibility(uploadEnable ? VISIBLE : GONE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "个人文件夹" : title);
        tvNum.setVisibility(GONE);
        tvNum.setText("0");
    }

    /**
     * 更新选择的文件数量
     */
    public void updateSelectView() {
        // 全选 / 取消全选 , 选中状态 更新
        if (!selectMode || getVisibility() != VISIBLE || cloudView == null) {
            return;
        }
        // Returns early outside select mode, while the bar is not VISIBLE, or when there is no
        // CloudView. Example: with 5 objects in the current list and all 5 selected, the toggle
        // shows the cancel label and the count shows 5; with 3 selected, it shows the select-all
        // label and the count shows 3.
        List<EntityCloudObject> selectObjectList = cloudView.getSelectObjectList();
        List<EntityCloudObject> currentTotalObjectList = cloudView.getCurrentTotalObjectList();
        if (currentTotalObjectList != null) {
            // Equal sizes count as everything selected; when the total list is null, the toggle
            // label is left as it was.
            tvCheckAll.setText(currentTotalObjectList.size() == selectObjectList.size() ? "取消全选" : "全选");
        }
        String num = String.valueOf(selectObjectList == null ? 0 : selectObjectList.size());
        tvNum.setText(num);
    }

    @Override
    public void clearFocus() {
        etSearch.clearFocus();
    }
}
