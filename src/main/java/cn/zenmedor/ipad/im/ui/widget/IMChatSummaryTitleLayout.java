/*
 * A horizontal title bar inflated from layout_im_chat_summary_title, with a back button, a title,
 * and check, sure and menu views on the right. Back calls onBackPressed on the hosting Activity.
 * Menu and sure taps go to OnTitleMenuClickListener, and check taps go to
 * OnTitleCheckClickListener. Pages set these listeners and use the getters to reach the buttons,
 * for example to change their visibility or text.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

/**
 * 标题栏：返回、标题，右边可选的"选择"、确定按钮和菜单图标（默认都隐藏，由页面显示）
 */
public class IMChatSummaryTitleLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvCheck;
    private TextView tvSure;
    private View ivMenu;

    private OnTitleMenuClickListener onTitleMenuClickListener;
    private OnTitleCheckClickListener onTitleCheckClickListener;

    /**
     * One implementation handles both the menu icon tap and the sure button tap, and each gets the
     * tapped view.
     */
    public interface OnTitleMenuClickListener {
        void onMenuClick(View menuView);

        void onSureClick(View sureView);
    }

    public interface OnTitleCheckClickListener {
        void onCheckClick(View checkView);
    }

    public IMChatSummaryTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public IMChatSummaryTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the layout's children directly to the bar, so every
        // findViewById below must run after it.
        LayoutInflater.from(context).inflate(R.layout.layout_im_chat_summary_title, this);
        tvTitle = findViewById(R.id.tv_title);
        tvCheck = findViewById(R.id.tv_check);
        tvSure = findViewById(R.id.tv_sure);
        ivMenu = findViewById(R.id.iv_menu);
        // 返回键只在 Activity 中起作用
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        // Listeners are read when the click happens, not here, so setting them after construction
        // still works; with none set, a click does nothing.
        ivMenu.setOnClickListener(v -> {
            if (onTitleMenuClickListener != null) onTitleMenuClickListener.onMenuClick(v);
        });
        tvSure.setOnClickListener(v -> {
            if (onTitleMenuClickListener != null) onTitleMenuClickListener.onSureClick(v);
        });
        tvCheck.setOnClickListener(v -> {
            if (onTitleCheckClickListener != null) onTitleCheckClickListener.onCheckClick(v);
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * These return the live views, and the click handlers wired in the constructor keep working
     * whatever a page changes on them.
     */
    public View getMenuButtonView() {
        return ivMenu;
    }

    public TextView getSureButtonView() {
        return tvSure;
    }

    public TextView getCheckButtonView() {
        return tvCheck;
    }

    /**
     * Only one listener is kept per kind; a second call replaces the first, and null stops
     * forwarding.
     */
    public void setOnTitleMenuClickListener(OnTitleMenuClickListener onTitleMenuClickListener) {
        this.onTitleMenuClickListener = onTitleMenuClickListener;
    }

    public void setOnTitleCheckClickListener(OnTitleCheckClickListener onTitleCheckClickListener) {
        this.onTitleCheckClickListener = onTitleCheckClickListener;
    }
}
