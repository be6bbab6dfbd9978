/*
 * Gives the contact package its own ClearEditText name; all behaviour comes from the common field
 * it extends.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The contact filter field: the common ClearEditText (a clear icon while it holds text).
 */
public class ClearEditText extends cn.zenmedor.ipad.ui.ClearEditText {

    /**
     * The three constructors mirror the standard View ones, so the field can be built in code or
     * inflated from XML with or without a default style.
     */
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
