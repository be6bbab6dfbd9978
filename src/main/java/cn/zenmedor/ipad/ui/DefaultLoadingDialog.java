/*
 * Non-cancelable loading dialog with a single message line. Both constructors run init, which sets
 * the content view, finds the message view and then applies window options: half the display
 * width, no dimming, transparent background. setMessage shows a default text when given null or
 * empty text and returns this for chaining.
 */
package cn.zenmedor.ipad.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

public class DefaultLoadingDialog extends Dialog {

    private TextView tvLoadingMessage;

    public DefaultLoadingDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * A themeResId of 0 makes Dialog fall back to its default theme.
     */
    public DefaultLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public void init() {
        setCancelable(false);
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        setContentView(R.layout.dialog_default_loading);
        // Found here so setMessage can be called right after construction.
        tvLoadingMessage = (TextView) findViewById(R.id.tv_loading_msg);
        initOptions();
    }

    private void initOptions() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            display.getMetrics(d);
            // For example, a display 1536 px wide gives a dialog 768 px wide.
            params.width = (int) (d.widthPixels * 0.5); // 宽度为屏幕的0.5
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            params.dimAmount = 0;
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 设置加载文字
     */
    public DefaultLoadingDialog setMessage(String message) {
        tvLoadingMessage.setText(TextUtils.isEmpty(message) ? "正在加载,请稍候" : message);
        return this;
    }
}
