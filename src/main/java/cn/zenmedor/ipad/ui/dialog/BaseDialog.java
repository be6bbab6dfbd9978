/*
 * Base for dialogs whose subclasses supply the layout, gravity, window animation and size through
 * abstract or overridable hooks. The constructor inflates the layout, binds ButterKnife fields,
 * calls initView and then sizes the window. Clicks routed to onClick go to an optional
 * OnDialogViewClickListener, which sorts them by view id.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared by every BaseDialog and overwritten on each construction. The one-argument
     * constructor passes its current value, so it holds whatever the last dialog was built with,
     * starting at 0.85.
     */
    public static float widthPercent = 0.85f;

    protected OnDialogViewClickListener viewClickListener;

    public BaseDialog(@NonNull Context context) {
        this(context, widthPercent);
    }

    public BaseDialog(@NonNull Context context, float widthPercent) {
        super(context);
        BaseDialog.widthPercent = widthPercent;

        // These hooks run inside the superclass constructor, before a subclass's own field
        // initializers and constructor body, so they must not rely on subclass instance fields.
        View inflate = View.inflate(context, initLayoutId(), null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        initView(inflate);
        initWindow();
    }

    protected abstract int initLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    private void initWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(initGravity());
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // An animation id of 0 or below skips setting window animations.
            if (initWindowAnimations() > 0)
                window.setWindowAnimations(initWindowAnimations());
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = initWidth();
            params.height = initHeight();
            window.setAttributes(params);
        }
    }

    protected abstract int initGravity();

    protected abstract int initWindowAnimations();

    /**
     * Width defaults to the full window and height to the content; subclasses override either one.
     */
    protected int initWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setOnDialogViewClickListener(OnDialogViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public void onClick(View v) {
        if (null != viewClickListener)
            viewClickListener.onDialogViewClick(v);
    }

    public interface OnDialogViewClickListener {
        /**
         * 不同id分类，在子类进行处理
         */
        void onDialogViewClick(View view);
    }
}
