/*
 * A frame that paints a rounded background drawable and inflates the shared search-button layout
 * as its child. It sets no click handling of its own, so callers attach listeners to the frame.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;

public class CommonSearchButton extends FrameLayout {
    public CommonSearchButton(Context context) {
        this(context, null);
    }

    public CommonSearchButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.shape_radius_round_solid_gray3);
        // Passing attachToRoot true puts the inflated views directly under this frame, so the
        // returned view is not kept.
        LayoutInflater.from(context).inflate(R.layout.layout_search_button_common, this, true);
    }
}
