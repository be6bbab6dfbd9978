/*
 * Provides the edit bar for the cloud browser. It inflates four button groups from one layout:
 * student edit, organization edit, paste and move. Clicks are debounced and forwarded to a
 * CloudView, so setPersonCloudView must be called before any button does anything. setOrganization
 * must also be set before the bar is shown, because setVisibility reads it to choose the edit
 * group. updateEditView turns the selection actions on or off from the CloudView's selected list.
 * Copy and move swap the edit group for the paste or move group.
 */
package cn.zenmedor.ipad.modules.cloudv2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.modules.cloudv2.exception.CantShareException;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class EditView extends FrameLayout implements View.OnClickListener {
    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的时间间隔
    private long clickLastTime;  //最后一次点击的时间
    /**
     * Target of every button action and of the selection check; while it is null, clicks and
     * updateEditView return early.
     */
    private CloudView cloudView;
    /**
     * Only read for role 2 in setVisibility: true shows the student group and false shows the
     * organization group.
     */
    private boolean organization;

    private TextView tbShare;
    private TextView tbCopy;
    private TextView tbMove;
    private TextView tbDelete;
    private TextView tbPaste;
    private TextView tbMore;

    private TextView tbMoveToHere;
    private TextView tbRename;
    private TextView tbDownload;
    private TextView tbTeacherShare;

    private LinearLayout containerPaste;
    private FlexboxLayout containerEditOrganization;
    private LinearLayout containerEditStudent;
    private LinearLayout containerMove;

    public EditView(@NonNull Context context) {
        this(context, null);
    }

    public EditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame and wires every stored button, plus the four cancel
     * buttons that are not kept in fields, to this view's onClick.
     */
    public EditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cloud_v2_edit_view, this);

        containerEditStudent = findViewById(R.id.container_edit_student);
        findViewById(R.id.tb_cancel_edit_student).setOnClickListener(this);
        tbShare = findViewById(R.id.tb_share);
        tbShare.setOnClickListener(this);

        containerEditOrganization = findViewById(R.id.container_edit_organization);
        findViewById(R.id.tb_cancel_edit_organization).setOnClickListener(this);
        tbCopy = findViewById(R.id.tb_copy);
        tbCopy.setOnClickListener(this);
        tbMove = findViewById(R.id.tb_move);
        tbMove.setOnClickListener(this);
        tbDelete = findViewById(R.id.tb_delete);
        tbDelete.setOnClickListener(this);
        tbRename = findViewById(R.id.tb_rename);
        tbRename.setOnClickListener(this);
        tbDownload = findViewById(R.id.tb_download);
        tbDownload.setOnClickListener(this);
        tbTeacherShare = findViewById(R.id.tb_teacher_share);
        tbTeacherShare.setOnClickListener(this);
        tbMore = findViewById(R.id.tb_more);
        tbMore.setOnClickListener(this);

        containerPaste = findViewById(R.id.container_paste);
        findViewById(R.id.tb_cancel_paste).setOnClickListener(this);
        tbPaste = findViewById(R.id.tb_paste);
        tbPaste.setOnClickListener(this);

        containerMove = findViewById(R.id.container_move);
        findViewById(R.id.tb_cancel_move).setOnClickListener(this);
        tbMoveToHere = findViewById(R.id.tb_move_to_here);
        tbMoveToHere.setOnClickListener(this);
    }

    /**
     * The popup menu lambda reads this field when an item is picked, so replacing the view also
     * redirects an already open menu.
     */
    public void setPersonCloudView(CloudView cloudView) {
        this.cloudView = cloudView;
    }

    /**
     * Takes effect on the next setVisibility(VISIBLE) call; a bar that is already visible is not
     * regrouped.
     */
    public void setOrganization(boolean organization) {
        this.organization = organization;
    }

    /**
     * Call this after the selection changes. With at least one selected item, all eight selection
     * actions are enabled; with a null or empty list, all eight are disabled. Paste and
     * move-to-here are left alone because copy and move control them.
     */
    public void updateEditView() {
        if (cloudView == null) {
            return;
        }
        List<EntityCloudObject> selectObjectList = cloudView.getSelectObjectList();
        // 是否有 item 选中
        if (selectObjectList != null && selectObjectList.size() > 0) {
            tbShare.setEnabled(true);
            tbCopy.setEnabled(true);
            tbMove.setEnabled(true);
            tbDelete.setEnabled(true);
            tbMore.setEnabled(true);
            tbRename.setEnabled(true);
            tbDownload.setEnabled(true);
            tbTeacherShare.setEnabled(true);
        } else {
            tbShare.setEnabled(false);
            tbCopy.setEnabled(false);
            tbMove.setEnabled(false);
            tbDelete.setEnabled(false);
            tbMore.setEnabled(false);
            tbRename.setEnabled(false);
            tbDownload.setEnabled(false);
            tbTeacherShare.setEnabled(false);
        }
    }

    /**
     * Showing the bar picks the edit group by role. Role 2 gets the student group when
     * organization is true and the organization group otherwise. Roles 1 and 4 get the
     * organization group, and any other role gets no group. Hiding the bar collapses every group
     * and disables all ten stored buttons, so actions stay off after the next show until
     * updateEditView runs.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            int roleId = MemberInfo.getInstance().getRoleId();
            // 根据角色显示对应的编辑栏
            if (roleId == 2) {
                if (organization) {
                    containerEditStudent.setVisibility(VISIBLE);
                } else {
                    containerEditOrganization.setVisibility(VISIBLE);
                }
            } else if (roleId == 1 || roleId == 4) {
                containerEditOrganization.setVisibility(VISIBLE);
            }

        } else if (visibility == GONE || visibility == INVISIBLE) {
            hideAllContainerView();
            tbShare.setEnabled(false);
            tbCopy.setEnabled(false);
            tbMove.setEnabled(false);
            tbDelete.setEnabled(false);
            tbMore.setEnabled(false);
            tbPaste.setEnabled(false);
            tbMoveToHere.setEnabled(false);
            tbRename.setEnabled(false);
            tbDownload.setEnabled(false);
            tbTeacherShare.setEnabled(false);
        }
        super.setVisibility(visibility);
    }

    /**
     * Used before a group switch so that only one group stays on screen, and when the bar is
     * hidden.
     */
    private void hideAllContainerView() {
        containerEditStudent.setVisibility(GONE);
        containerEditOrganization.setVisibility(GONE);
        containerPaste.setVisibility(GONE);
        containerMove.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // 防止快速点击
        long currentTime = System.currentTimeMillis();
        // Example: a click at 1000 ms followed by one at 1300 ms is dropped, since 300 < 500. The
        // dropped click does not update clickLastTime, so a third click at 1500 ms goes through.
        if (currentTime - clickLastTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // Recorded before the null check, so a click with no CloudView still starts a new 500 ms
        // window.
        clickLastTime = currentTime;
        if (cloudView == null) {
            return;
        }
        switch (v.getId()) {
            // Copy and move both enter paste mode and differ only in isCut. Each replaces the edit
            // group with its own group and enables that group's confirm button, which hiding the
            // bar had disabled.
            case R.id.tb_copy:
                hideAllContainerView();
                cloudView.enterPasteMode(false);
                tbPaste.setEnabled(true);
                containerPaste.setVisibility(VISIBLE);
                break;
            // Both cancel buttons hand the group change to the CloudView; this bar does not
            // restore the edit group itself.
            case R.id.tb_cancel_paste:
            case R.id.tb_cancel_move:
                cloudView.exitPasteMode();
                break;
            case R.id.tb_move:
                hideAllContainerView();
                cloudView.enterPasteMode(true);
                tbMoveToHere.setEnabled(true);
                containerMove.setVisibility(VISIBLE);
                break;
            case R.id.tb_download:
                tbDownload.setEnabled(true);
                cloudView.downloadObjectList();
                break;
            // Paste confirms a copy with isCut false; move-to-here below confirms a move with
            // isCut true.
            case R.id.tb_paste:
                cloudView.pasteObjectList(false);
                break;
            case R.id.tb_move_to_here:
                cloudView.pasteObjectList(true);
                break;
            case R.id.tb_more:
                moreFunction(v);
                break;
            case R.id.tb_delete:
                cloudView.showDeleteObjectDialog();
                break;
            case R.id.tb_rename:
                tbRename.setEnabled(true);
                cloudView.showRenameDialog();
                break;
            // A CantShareException is ignored here and the bar is left as it is.
            case R.id.tb_share:
                try {
                    cloudView.shareObjectList();
                } catch (CantShareException ignored) {
                }
                break;
            case R.id.tb_teacher_share:
                tbTeacherShare.setEnabled(true);
                // Containers are hidden only when sharing does not throw; on CantShareException
                // the current group stays on screen.
                try {
                    cloudView.shareObjectList();
                    hideAllContainerView();
                } catch (CantShareException ignored) {
                }
                break;
            case R.id.tb_cancel_edit_student:
            case R.id.tb_cancel_edit_organization:
                cloudView.exitEditMode();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup only when something is selected. Rename is offered only for exactly one
     * item, while download and share are always offered. Example: two selected items give a menu
     * with just download and share.
     */
    private void moreFunction(View view) {
        List<EntityCloudObject> selectObjectList = cloudView.getSelectObjectList();
        // 是否有 item 选中
        if (selectObjectList != null && selectObjectList.size() > 0) {
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            Menu menu = popupMenu.getMenu();
            if (selectObjectList.size() == 1) {
                menu.add(R.string.person_cloud_rename);
            }
            menu.add(R.string.person_cloud_download);
            menu.add(R.string.person_cloud_share);
            // Items are matched by comparing their titles with the same string resources resolved
            // through the application context, so the three resources need distinct texts. If two
            // texts were equal, the earlier branch would win. Returning false reports the click as
            // not consumed.
            popupMenu.setOnMenuItemClickListener(item -> {
                String title = item.getTitle().toString();
                if (BasicApplication.getContext().getString(R.string.person_cloud_rename).equals(title)) {
                    cloudView.showRenameDialog();
                } else if (BasicApplication.getContext().getString(R.string.person_cloud_download).equals(title)) {
                    cloudView.downloadObjectList();
                } else if (BasicApplication.getContext().getString(R.string.person_cloud_share).equals(title)) {
                    try {
                        cloudView.shareObjectList();
                    } catch (CantShareException ignored) {
                    }
                }
                return false;
            });
            popupMenu.show();
        }
    }
}
