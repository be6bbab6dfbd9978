/*
 * Builds a confirmation dialog for deleting the selected cloud files. The positive button calls
 * deleteObjectList on the cloudView inherited from BaseCloudDialog, and the cancel button only
 * dismisses the dialog.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

/**
 * 删除确认：确定后交给 cloudView.deleteObjectList 删除选中的文件
 */
public class DeleteObjectDialog extends BaseCloudDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("删除")
                .setMessage("确定删除文件?该操作不可恢复")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cloudView comes from BaseCloudDialog and can be null here. In that case
                        // the click does nothing instead of throwing.
                        if (cloudView != null) {
                            cloudView.deleteObjectList();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
