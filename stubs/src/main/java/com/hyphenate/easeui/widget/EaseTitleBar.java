// Stand-in for EaseUI's EaseTitleBar, built in code: back text on the left, the title, a second
// right image (hidden until the caller shows it) and the right image.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView leftText;
    private final TextView titleView;
    private final ImageView rightTwoImage;
    private final ImageView rightImage;

    /**
     * Only a code constructor here: EaseUI's title bar also takes an AttributeSet and is declared
     * in layout XML, where this one cannot be inflated.
     */
    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x3d, 0x8b, 0xe8));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextColor(Color.WHITE);
        addView(leftText);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTwoImage = new ImageView(context);
        rightTwoImage.setImageResource(android.R.drawable.ic_menu_share);
        rightTwoImage.setVisibility(GONE);
        addView(rightTwoImage);

        rightImage = new ImageView(context);
        rightImage.setImageResource(android.R.drawable.ic_menu_info_details);
        addView(rightImage);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public ImageView getRightTwoImage() {
        return rightTwoImage;
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
