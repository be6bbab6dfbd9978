/*
 * A share dialog fragment anchored to the bottom of the screen. onCreateDialog gives the window a
 * transparent background and a bottom animation style, onCreateView inflates the layout and binds
 * fields through ButterKnife, and onStart stretches the window to full width at the bottom edge.
 * Tapping the icon dismisses the dialog and then calls the registered OnShareClickListener, while
 * the close view only dismisses it. The fields are unbound in onDestroyView, so they are null
 * outside the view's lifetime.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

public class ScreenshotShareDialog extends DialogFragment {

    @Bind(R.id.tv_share_screenshot)
    TextView tvShareScreenshot;
    @Bind(R.id.iv_icon_im)
    ImageView ivIconIm;
    @Bind(R.id.tv_name_im)
    TextView tvNameIm;
    @Bind(R.id.view_line1)
    View viewLine1;
    @Bind(R.id.tv_bt_close)
    TextView tvBtClose;
    private OnShareClickListener onShareClickListener;

    @Override
    @NonNull
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // getWindow can return null, so the window is styled only when it exists.
        Window window=dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.Anim_Dialog_Bottom);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_screenshot_share, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // This runs after super.onStart so the size and gravity apply to the window as shown:
        // MATCH_PARENT width and WRAP_CONTENT height give a full-width strip pinned to the bottom.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns false before a dialog has been created or once it is gone, and true only while that
     * dialog is visible.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @OnClick({R.id.iv_icon_im, R.id.tv_bt_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_im:
                // The dialog is dismissed before the listener runs; with no listener set, the tap
                // only closes the dialog.
                this.dismiss();
                if (onShareClickListener != null) onShareClickListener.onShare();
                break;
            case R.id.tv_bt_close:
                this.dismiss();
                break;
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and passing null turns the share
     * callback off.
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener{
        void onShare();
    }
}
