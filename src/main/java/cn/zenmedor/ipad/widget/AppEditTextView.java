/*
 * An AppCompat edit text that adds no behaviour of its own; the shorter constructors chain down to
 * the three-argument one.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class AppEditTextView extends AppCompatEditText {

    public AppEditTextView(Context context) {
        this(context, null);
    }

    public AppEditTextView(Context context, AttributeSet attrs) {
        // Passing editTextStyle instead of 0 keeps the theme's default edit-text styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AppEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
