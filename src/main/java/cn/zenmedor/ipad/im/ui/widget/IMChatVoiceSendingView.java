/*
 * A vertical, centred overlay showing a Chronometer of elapsed recording time above a fixed hint
 * line. It starts hidden; showRecording resets and starts the timer, and release stops it.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 录音时浮在聊天上的提示：已录时长和"手指上滑，取消发送"
 */
public class IMChatVoiceSendingView extends LinearLayout {

    private final Chronometer chronometer;

    public IMChatVoiceSendingView(Context context) {
        this(context, null);
    }

    public IMChatVoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        chronometer = new Chronometer(context);
        addView(chronometer);
        TextView tvHint = new TextView(context);
        tvHint.setText("手指上滑，取消发送");
        addView(tvHint);
        // Starts GONE, and neither showRecording nor release changes visibility, so the caller
        // must show and hide the view itself.
        setVisibility(GONE);
    }

    /**
     * 从 0 开始计时
     */
    public void showRecording() {
        // Setting the base to now makes the display restart at 00:00 each time, even if an earlier
        // run was never stopped.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * Only stops the ticking; the last shown time stays on screen.
     */
    public void release() {
        chronometer.stop();
    }
}
