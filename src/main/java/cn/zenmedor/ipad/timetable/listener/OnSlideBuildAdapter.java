/*
 * Builds the left period column one cell at a time; set it up with the chaining setters before any
 * cell is requested.
 */
package cn.zenmedor.ipad.timetable.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左侧节次栏：节次号，下面是这一节的起止时间（setTimes 给出的 "begin\nend"）
 */
public class OnSlideBuildAdapter implements ISchedule.OnSlideBuildListener {

    private String[] times;
    private int timeTextColor = Color.GRAY;

    public OnSlideBuildAdapter setTimes(String[] times) {
        this.times = times;
        return this;
    }

    public OnSlideBuildAdapter setTimeTextColor(int timeTextColor) {
        this.timeTextColor = timeTextColor;
        return this;
    }

    @Override
    public View getView(int pos, Context context, int height) {
        TextView textView = new TextView(context);
        // The height is applied in pixels as passed, and the width fills the column.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(timeTextColor);
        String text = String.valueOf(pos + 1);
        // With times missing or too short, only the number is shown: given one time entry, pos 0
        // shows "1" plus that time and pos 1 shows only "2".
        if (times != null && pos < times.length) {
            text = text + "\n" + times[pos];
        }
        textView.setText(text);
        return textView;
    }
}
