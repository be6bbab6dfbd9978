/*
 * A SlidingDrawer that measures itself to the handle plus its content instead of taking all the
 * space offered. The constructor reads the layout's orientation attribute to know which axis to
 * stack along. onMeasure measures the handle first and gives the content whatever remains on that
 * axis as an upper bound. It then sums the two along that axis and takes the larger of the two
 * across it.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 高度（横向时宽度）跟着内容走的抽屉：不铺满父布局，只占把手加内容的大小。
 * 布局里要给 android:handle 和 android:content。
 */
@SuppressWarnings("deprecation")
public class WrapSlidingDrawer extends SlidingDrawer {

    private final boolean vertical;

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With no attributes, or no orientation attribute in the Android namespace, vertical is
        // assumed.
        int orientation = attrs == null ? ORIENTATION_VERTICAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", ORIENTATION_VERTICAL);
        vertical = orientation == ORIENTATION_VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        if (vertical) {
            // Example: 800 px offered and a 60 px handle leave the content at most 740. Content
            // measuring 300 makes the drawer 360 high.
            int height = heightSize - handle.getMeasuredHeight();
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            heightSize = handle.getMeasuredHeight() + content.getMeasuredHeight();
            widthSize = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
        } else {
            int width = widthSize - handle.getMeasuredWidth();
            // The horizontal case mirrors the vertical one, with widths and heights swapped.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
            widthSize = handle.getMeasuredWidth() + content.getMeasuredWidth();
            heightSize = Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
