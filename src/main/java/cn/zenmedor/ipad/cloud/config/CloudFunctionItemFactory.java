/*
 * Builds the list of action buttons for each navigation mode of the cloud browser. Each list
 * starts with an enabled cancel item. Edit mode adds copy, move, delete and more, or only share
 * for a restricted role. Copy, cut and path modes each add a single enabled paste, move or upload
 * item. Every call returns new CloudFunctionItem objects, so a caller can toggle enable on one
 * list without touching another.
 */
package cn.zenmedor.ipad.cloud.config;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.cloud.entity.CloudFunctionItem;
import cn.zenmedor.ipad.cloud.ui.CloudNavigationView;

import java.util.ArrayList;
import java.util.List;

public class CloudFunctionItemFactory {

    /**
     * Returns null for any navigation mode not listed here, so callers must handle a missing list;
     * checkRole only matters in EDIT mode.
     */
    public static List<CloudFunctionItem> createFunctionItems(CloudNavigationView.NavMode navMode, boolean checkRole) {
        switch (navMode) {
            case EDIT:
                return createFunctionEditItemsPath(checkRole);
            case COPY:
                return
                        createFunctionCopyItems();
            case CUT:
                return createFunctionCutItems();
            case PATH:
                return createFunctionPathItems();
            default:
                return null;
        }
    }

    /**
     * When checkRole is false the role is never read and the full edit list is returned.
     */
    private static List<CloudFunctionItem> createFunctionEditItemsPath(boolean checkRole) {
        if (checkRole) {
            // The role is read from the MemberInfo singleton on each call, so the list follows the
            // role at that moment; for example role 2 gets only cancel and share.
            int roleCode = MemberInfo.getInstance().getRoleId();
            // 角色 4 和 1 拥有完整的编辑功能，其余角色只能分享
            if (roleCode == 4 || roleCode == 1) {
                return createFunctionEditItems();
            } else {
                return createStudentFunctionEditItems();
            }
        } else {
            return createFunctionEditItems();
        }
    }

    /**
     * Two items: an enabled cancel and a share item that starts disabled and uses the move icons.
     */
    private static List<CloudFunctionItem> createStudentFunctionEditItems() {
        List<CloudFunctionItem> rtnList = new ArrayList<>();

        CloudFunctionItem cancel = new CloudFunctionItem();
        cancel.functionId = CloudFunctionIds.CANCEL;
        cancel.functionName = "取消";
        cancel.enable = true;
        cancel.iconResId = R.drawable.cloud_function_cancel_selector;
        cancel.notEnableIconResId = R.drawable.icon_cloud_exit_pressed3;
        rtnList.add(cancel);

        CloudFunctionItem move = new CloudFunctionItem();
        move.functionId = CloudFunctionIds.SHARE;
        move.functionName = "分享";
        move.enable = false;
        move.iconResId = R.drawable.cloud_function_move_selector;
        move.notEnableIconResId = R.drawable.icon_cloud_move_pressed3;
        rtnList.add(move);
        return rtnList;
    }

    /**
     * Five items in display order: cancel, copy, move, delete, more.
     */
    private static List<CloudFunctionItem> createFunctionEditItems() {
        List<CloudFunctionItem> rtnList = new ArrayList<>();

        CloudFunctionItem cancel = new CloudFunctionItem();
        cancel.functionId = CloudFunctionIds.CANCEL;
        cancel.functionName = "取消";
        cancel.enable = true;
        cancel.iconResId = R.drawable.cloud_function_cancel_selector;
        cancel.notEnableIconResId = R.drawable.icon_cloud_exit_pressed3;
        rtnList.add(cancel);

        CloudFunctionItem copy = new CloudFunctionItem();
        copy.functionId = CloudFunctionIds.COPY;
        copy.functionName = "复制";
        // Copy, move, delete and more start with enable false; only cancel is enabled when the
        // list is built.
        copy.enable = false;
        copy.iconResId = R.drawable.cloud_function_copy_selector;
        copy.notEnableIconResId = R.drawable.icon_cloud_copy_pressed3;
        rtnList.add(copy);

        CloudFunctionItem move = new CloudFunctionItem();
        // The move item carries the CUT id, so a handler keyed on CUT serves it.
        move.functionId = CloudFunctionIds.CUT;
        move.functionName = "移动";
        move.enable = false;
        move.iconResId = R.drawable.cloud_function_move_selector;
        move.notEnableIconResId = R.drawable.icon_cloud_move_pressed3;
        rtnList.add(move);

        CloudFunctionItem delete = new CloudFunctionItem();
        delete.functionId = CloudFunctionIds.DELETE;
        delete.functionName = "删除";
        delete.enable = false;
        delete.iconResId = R.drawable.cloud_function_delete_selector;
        delete.notEnableIconResId = R.drawable.icon_cloud_delete_pressed3;
        rtnList.add(delete);

        CloudFunctionItem more = new CloudFunctionItem();
        more.functionId = CloudFunctionIds.MORE;
        more.functionName = "更多";
        more.enable = false;
        more.iconResId = R.drawable.cloud_function_more_selector;
        more.notEnableIconResId = R.drawable.icon_cloud_more_pressed3;
        rtnList.add(more);
        return rtnList;
    }

    /**
     * Paste list for copy mode; the paste item reuses the COPY id, so functionId alone does not
     * tell it apart from the edit-mode copy button.
     */
    private static List<CloudFunctionItem> createFunctionCopyItems() {
        List<CloudFunctionItem> rtnList = new ArrayList<>();

        CloudFunctionItem cancel = new CloudFunctionItem();
        cancel.functionId = CloudFunctionIds.CANCEL;
        cancel.functionName = "取消";
        cancel.enable = true;
        cancel.iconResId = R.drawable.cloud_function_cancel_selector;
        cancel.notEnableIconResId = R.drawable.icon_cloud_exit_pressed3;
        rtnList.add(cancel);

        CloudFunctionItem paste = new CloudFunctionItem();
        paste.functionId = CloudFunctionIds.COPY;
        paste.functionName = "粘贴";
        paste.enable = true;
        paste.iconResId = R.drawable.cloud_function_copy_selector;
        paste.notEnableIconResId = R.drawable.icon_cloud_copy_pressed3;
        rtnList.add(paste);

        return rtnList;
    }

    /**
     * Cut mode mirrors copy mode: the confirm item is labelled 移动 and carries the CUT id, the same
     * id as the edit-mode move button.
     */
    private static List<CloudFunctionItem> createFunctionCutItems() {
        List<CloudFunctionItem> rtnList = new ArrayList<>();

        CloudFunctionItem cancel = new CloudFunctionItem();
        cancel.functionId = CloudFunctionIds.CANCEL;
        cancel.functionName = "取消";
        cancel.enable = true;
        cancel.iconResId = R.drawable.cloud_function_cancel_selector;
        cancel.notEnableIconResId = R.drawable.icon_cloud_exit_pressed3;
        rtnList.add(cancel);

        CloudFunctionItem paste = new CloudFunctionItem();
        paste.functionId = CloudFunctionIds.CUT;
        paste.functionName = "移动";
        paste.enable = true;
        paste.iconResId = R.drawable.cloud_function_copy_selector;
        paste.notEnableIconResId = R.drawable.icon_cloud_move_pressed3;
        rtnList.add(paste);

        return rtnList;
    }

    /**
     * Path mode offers cancel and an enabled upload item with the UPLOAD id.
     */
    private static List<CloudFunctionItem> createFunctionPathItems() {
        List<CloudFunctionItem> rtnList = new ArrayList<>();

        CloudFunctionItem cancel = new CloudFunctionItem();
        cancel.functionId = CloudFunctionIds.CANCEL;
        cancel.functionName = "取消";
        cancel.enable = true;
        cancel.iconResId = R.drawable.cloud_function_cancel_selector;
        cancel.notEnableIconResId = R.drawable.icon_cloud_exit_pressed3;
        rtnList.add(cancel);

        CloudFunctionItem paste = new CloudFunctionItem();
        paste.functionId = CloudFunctionIds.UPLOAD;
        paste.functionName = "上传";
        paste.enable = true;
        paste.iconResId = R.drawable.cloud_function_upload_selector;
        paste.notEnableIconResId = R.drawable.icon_cloud_upload2_pressed3;
        rtnList.add(paste);

        return rtnList;
    }
}
