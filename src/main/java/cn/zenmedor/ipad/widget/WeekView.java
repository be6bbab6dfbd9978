/*
 * LinearLayout that inflates R.layout.layout_week_view and attaches it as its own children. The
 * one- and two-argument constructors delegate to the three-argument one, so every construction
 * path inflates the layout.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.zenmedor.ipad.R;

public class WeekView extends LinearLayout {
    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_week_view, this, true);
    }
}
