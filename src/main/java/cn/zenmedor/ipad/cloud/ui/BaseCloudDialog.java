/*
 * Base dialog for the cloud drive: drops the title bar, holds a caller-supplied CloudView for
 * subclasses, and registers itself as the dialog's show listener so that subclasses can override
 * onShow.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;

/**
 * 云盘对话框的公共部分：持有云盘页面 cloudView，对话框显示时回调 onShow
 */
public class BaseCloudDialog extends DialogFragment implements DialogInterface.OnShowListener {

    /**
     * Stays null until setPersonCloudView is called, so subclasses must not assume it is set.
     */
    protected CloudView cloudView;

    public void setPersonCloudView(CloudView cloudView) {
        this.cloudView = cloudView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and removes only the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 对话框在 onStart 时才显示，这里先挂上显示监听
        if (getDialog() != null) {
            // getDialog() is null when the fragment is not shown as a dialog, hence the check.
            getDialog().setOnShowListener(this);
        }
    }

    /**
     * 对话框是否正在显示
     */
    public boolean isShowing() {
        // False before the dialog exists or after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Empty hook for subclasses.
     */
    @Override
    public void onShow(DialogInterface dialog) {
    }
}
