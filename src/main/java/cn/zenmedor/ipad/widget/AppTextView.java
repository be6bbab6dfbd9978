/*
 * An AppCompat text view that adds no behaviour of its own; its constructors chain down to the
 * three-argument one.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AppTextView extends AppCompatTextView {

    public AppTextView(Context context) {
        this(context, null);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        // Passing 0 means the theme's default text-view style attribute is not looked up.
        this(context, attrs, 0);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
