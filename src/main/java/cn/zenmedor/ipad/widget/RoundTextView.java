/*
 * Text view whose background is a GradientDrawable built from the RoundTextView styled attributes:
 * a solid fill colour, a corner radius and an optional border stroke. setBackgroundColor is
 * overridden to recolour that drawable's fill instead of replacing the background, so the rounded
 * shape is kept.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.zenmedor.ipad.R;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);
        if (a != null) {
            // Attributes are read by index within R.styleable.RoundTextView: 0 is the fill colour
            // (default white), 1 the stroke colour (black), 2 the stroke width (0) and 3 the
            // corner radius (0).
            int strokeWidth = a.getDimensionPixelSize(2, 0);
            int strokeColor = a.getColor(1, Color.BLACK);
            float radius = a.getDimension(3, 0);
            int solidColor = a.getColor(0, Color.WHITE);
            a.recycle();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(solidColor);
            gradientDrawable.setCornerRadius(radius);
            // A border is added only for a positive width, so by default the view has no stroke.
            if (strokeWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
            setBackground(gradientDrawable);
        }
    }

    /**
     * The cast requires that the current background is still a GradientDrawable, as set in the
     * constructor; any other background makes the cast fail.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        ((GradientDrawable) getBackground()).setColor(color);
    }
}
