/*
 * Base class for the app's dialogs. The constructor removes the title, sets the subclass layout
 * from initLayoutId and binds its views, so controls can be used right after super(context).
 * onCreate then sets the window: transparent background, gravity, optional animation style, width,
 * height and, if given, the dim amount, all taken from overridable hooks. Clicks that a subclass
 * routes to onClick go to the listener set by the opening screen.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 对话框基类。构造时就设置布局并绑定控件，子类在 super(context) 之后即可使用控件；
 * 位置、动画和宽高由子类给出。
 */
public abstract class BaseDialog extends Dialog {

    /**
     * 背景变暗的程度，小于 0 时用系统默认
     */
    private final float dimAmount;

    /**
     * 对话框里的按钮点击，交给打开它的界面处理
     */
    public interface OnDialogViewClickListener {
        void onDialogViewClick(View view);
    }

    protected OnDialogViewClickListener viewClickListener;

    /**
     * -1 is below zero, so the system default dim amount is kept.
     */
    public BaseDialog(Context context) {
        this(context, -1f);
    }

    public BaseDialog(Context context, float dimAmount) {
        super(context);
        this.dimAmount = dimAmount;
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initLayoutId());
        // Binding in the constructor is what makes the subclass fields usable before the dialog is
        // ever shown.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window there is nothing to configure, so every size and style hook is skipped.
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background and shape be the only
        // visible frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(initGravity());
        int animations = initWindowAnimations();
        // Only positive values are applied, so both 0 and -1 keep the default window animation.
        if (animations > 0) {
            window.setWindowAnimations(animations);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = initWidth();
        params.height = initHeight();
        // A negative dimAmount keeps the system default. For example, new BaseDialog(context,
        // 0.5f) sets params.dimAmount to 0.5, while the one-argument constructor passes -1 and
        // leaves it unchanged.
        if (dimAmount >= 0) {
            params.dimAmount = dimAmount;
        }
        window.setAttributes(params);
    }

    public void setOnDialogViewClickListener(OnDialogViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 对话框里控件的点击（子类用 @OnClick 接上），默认交给 viewClickListener
     */
    public void onClick(View view) {
        // Clicks are dropped when no listener is set.
        if (viewClickListener != null) {
            viewClickListener.onDialogViewClick(view);
        }
    }

    /**
     * 打开对话框的界面
     */
    public Activity getActivity() {
        // Walks down the ContextWrapper chain until it finds an Activity. A theme wrapper around a
        // screen returns that screen. A chain that ends in a context that is not a ContextWrapper,
        // such as the application's base context, returns null.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 对话框所在界面销毁时调用，子类在这里解绑、释放 presenter
     */
    public void detach() {
    }

    protected abstract int initLayoutId();

    protected int initGravity() {
        return Gravity.CENTER;
    }

    /**
     * 窗口动画的样式，0 或 -1 表示没有
     */
    protected int initWindowAnimations() {
        return 0;
    }

    protected int initWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
