/*
 * A title bar that inflates its own layout into itself. The back icon asks the host Activity to go
 * back. The select button cycles through three modes: SINGLE, MULTIPLE and SEND. Each click
 * relabels the button and notifies one optional listener. The host calls updateButtonSendText with
 * the current selection count, which moves the button between MULTIPLE and SEND.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

public class IMChooseTitleLayout extends FrameLayout {

    /**
     * Current mode of the select button. It starts as SINGLE in the constructor and changes only
     * in onSelectButtonClick and updateButtonSendText.
     */
    private ButtonType buttonType;

    public enum ButtonType{
        SEND, MULTIPLE, SINGLE,
    }

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bt_select)
    Button btSelect;
    private onSelectButtonClickListener onSelectButtonClickListener;

    public IMChooseTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public IMChooseTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMChooseTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mode must be set before init, because updateButtonText switches on it and a switch
        // on a null enum throws.
        buttonType = ButtonType.SINGLE;
        init();
    }

    private void init() {
        setBackgroundResource(R.color.yi_juan_white);
        // Inflating with this as the root places the layout inside the FrameLayout. Binding must
        // follow, so that btSelect exists before updateButtonText writes its label.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_title, this);
        ButterKnife.bind(this, view);
        updateButtonText();
    }

    @OnClick({R.id.iv_back, R.id.bt_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Context context = getContext();
                // Back works only when the view's context is an Activity; otherwise the tap does
                // nothing.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
                break;
            case R.id.bt_select:
                onSelectButtonClick(view);
                break;
        }
    }

    /**
     * SINGLE shows 多选 and MULTIPLE shows 单选. SEND leaves the current count label untouched.
     */
    private void updateButtonText() {
        switch (buttonType) {
            case SINGLE:
                btSelect.setText("多选");
                break;
            case MULTIPLE:
                btSelect.setText("单选");
                break;
            case SEND:
                break;
        }
    }

    /**
     * In SINGLE the count is ignored. Example: in MULTIPLE, a count of 3 shows 发送(3) and switches
     * to SEND. A later count of 0 switches back to MULTIPLE and restores its label.
     */
    public void updateButtonSendText(int count) {
        if (buttonType == ButtonType.SINGLE) {
            return;
        } else if (buttonType == ButtonType.MULTIPLE) {
            if (count > 0) {
                btSelect.setText("发送(" + count + ")");
                buttonType = ButtonType.SEND;
            } else {
                // MULTIPLE with nothing selected keeps its mode and rewrites its normal label.
                updateButtonText();
            }
        } else if (buttonType == ButtonType.SEND) {
            if (count > 0) {
                btSelect.setText("发送(" + count + ")");
            } else {
                buttonType = ButtonType.MULTIPLE;
                updateButtonText();
            }
        }
    }

    /**
     * SINGLE and MULTIPLE toggle into each other and relabel before notifying. In SEND the mode is
     * kept and only onSend fires, so leaving SEND needs updateButtonSendText with a count of 0.
     */
    private void onSelectButtonClick(View view) {
        switch (buttonType) {
            case SINGLE:
                buttonType = ButtonType.MULTIPLE;
                updateButtonText();
                if (onSelectButtonClickListener!=null){
                    onSelectButtonClickListener.onMultiple();
                }
                break;
            case MULTIPLE:
                buttonType = ButtonType.SINGLE;
                updateButtonText();
                if (onSelectButtonClickListener!=null){
                    onSelectButtonClickListener.onSingle();
                }
                break;
            case SEND:
                if (onSelectButtonClickListener!=null){
                    onSelectButtonClickListener.onSend();
                }
                break;
        }
    }

    /**
     * One listener is held at a time; a new one replaces the old, and null stops notifications.
     */
    public void setOnSelectButtonClickListener(IMChooseTitleLayout.onSelectButtonClickListener onSelectButtonClickListener) {
        this.onSelectButtonClickListener = onSelectButtonClickListener;
    }

    public interface onSelectButtonClickListener {
        void onMultiple();

        void onSingle();

        void onSend();
    }
}
