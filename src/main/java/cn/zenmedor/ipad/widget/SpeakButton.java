package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按住说话的按钮：按下时显示"松开 结束"，松开后显示"按住 说话"。录音由页面的触摸监听处理。
 */
public class SpeakButton extends AppCompatButton {

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_PRESSED = "松开 结束";

    public SpeakButton(Context context) {
        this(context, null);
    }

    public SpeakButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SpeakButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(TEXT_NORMAL);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setText(pressed ? TEXT_PRESSED : TEXT_NORMAL);
    }
}
