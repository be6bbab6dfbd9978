/*
 * Shows a blocking loading dialog as a DialogFragment with a message that may be set at any time.
 * setMessage stores the text, and showMessage applies it only once the view exists, so text set
 * before showing is applied in onCreateView. onStart makes the window transparent, undimmed and
 * not dismissible by touching outside.
 */
package cn.zenmedor.ipad.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

/**
 * 加载中的对话框（DialogFragment）：一个转圈和一行提示文字。提示文字可以在显示前或显示中设置，空时显示默认文字。
 */
public class DefaultLoadingDialog extends DialogFragment {

    /**
     * Used whenever the stored message is null or empty.
     */
    private static final String DEFAULT_MESSAGE = "正在加载,请稍候";

    private String message;
    private TextView tvLoadingMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_default_loading, container, false);
        tvLoadingMessage = (TextView) view.findViewById(R.id.tv_loading_msg);
        // Applies any message set before the view was created.
        showMessage();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is used without a dialog window,
        // so window setup is skipped then.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Zero dim keeps the screen behind at full brightness; only the layout's own content
            // is drawn over it.
            dialog.getWindow().setDimAmount(0);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        // Before onCreateView the text view is null; the message is kept and shown later.
        if (tvLoadingMessage != null) {
            tvLoadingMessage.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        }
    }

    public boolean isShowing() {
        // False both before the dialog is created and after it is gone, since getDialog() is then
        // null.
        return getDialog() != null && getDialog().isShowing();
    }
}
