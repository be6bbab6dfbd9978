/*
 * Builds its layout entirely in code: a row of color swatches and two seek bars, one for pen width
 * and one for overlay alpha. Each user change goes straight to the listener, and changes made
 * while no listener is set are dropped. show(width, alpha, color) loads the current values into
 * the controls first. Those programmatic updates are filtered out by fromUser, so opening the
 * dialog never echoes values back to the listener.
 */
package cn.zenmedor.ipad.modules.rtc.widget.board;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板调色板：画笔颜色、画笔宽度（1-20）和白底透明度（0-255），改动立即交给监听者
 */
public class BoardPaletteDialog extends Dialog {

    /**
     * Each swatch is tagged with its color, which selectColor reads back to decide which swatch
     * gets the thick ring.
     */
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE};
    private static final int MAX_WIDTH = 20;

    /**
     * 画笔颜色、宽度和白底透明度改变
     */
    public interface OnBoardDrawSetChangeListener {
        void onDrawColorChange(int drawColor);

        void onDrawWidthChange(int paintWidth);

        void onDrawAlphaChange(int alpha);
    }

    private OnBoardDrawSetChangeListener onBoardDrawSetChangeListener;
    private final SeekBar sbWidth;
    private final SeekBar sbAlpha;
    private final List<View> colorViews = new ArrayList<>();

    public BoardPaletteDialog(Context context) {
        super(context);
        // Has to come before setContentView below, because a window feature cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        content.addView(label(context, "画笔颜色"));
        LinearLayout colorRow = new LinearLayout(context);
        colorRow.setOrientation(LinearLayout.HORIZONTAL);
        for (final int color : COLORS) {
            View colorView = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36), dp(36));
            params.rightMargin = dp(12);
            colorView.setLayoutParams(params);
            colorView.setTag(color);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectColor(color);
                    if (onBoardDrawSetChangeListener != null) {
                        onBoardDrawSetChangeListener.onDrawColorChange(color);
                    }
                }
            });
            colorViews.add(colorView);
            colorRow.addView(colorView);
        }
        content.addView(colorRow);

        content.addView(label(context, "画笔宽度"));
        sbWidth = new SeekBar(context);
        // Progress runs from 0 to 19 and is reported as progress + 1, giving widths 1 to 20; for
        // example, progress 4 means width 5.
        sbWidth.setMax(MAX_WIDTH - 1);
        sbWidth.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onBoardDrawSetChangeListener != null) {
                    onBoardDrawSetChangeListener.onDrawWidthChange(progress + 1);
                }
            }
        });
        content.addView(sbWidth, new LinearLayout.LayoutParams(dp(320), ViewGroup.LayoutParams.WRAP_CONTENT));

        content.addView(label(context, "背景透明度"));
        sbAlpha = new SeekBar(context);
        sbAlpha.setMax(255);
        sbAlpha.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onBoardDrawSetChangeListener != null) {
                    // Progress is passed on unchanged as an alpha of 0 to 255.
                    onBoardDrawSetChangeListener.onDrawAlphaChange(progress);
                }
            }
        });
        content.addView(sbAlpha, new LinearLayout.LayoutParams(dp(320), ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    public void setOnBoardDrawSetChangeListener(OnBoardDrawSetChangeListener listener) {
        this.onBoardDrawSetChangeListener = listener;
    }

    /**
     * 以当前设置打开
     */
    public void show(int drawWidth, int drawAlpha, int drawColor) {
        // Reverses the width mapping with clamping: width 5 gives progress 4, width 30 gives 19,
        // and width 0 would give -1, which is raised to 0.
        sbWidth.setProgress(Math.max(0, Math.min(MAX_WIDTH, drawWidth) - 1));
        sbAlpha.setProgress(drawAlpha);
        // Only marks the swatch; the listener is not called here.
        selectColor(drawColor);
        show();
    }

    private void selectColor(int color) {
        for (View colorView : colorViews) {
            int viewColor = (Integer) colorView.getTag();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(viewColor);
            // Every swatch gets a new oval filled with its own color and a gray ring, 3 dp for the
            // selected swatch and 1 dp for the rest. A color not in COLORS leaves no swatch with a
            // thick ring.
            drawable.setStroke(viewColor == color ? dp(3) : dp(1), Color.GRAY);
            colorView.setBackground(drawable);
        }
    }

    private TextView label(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(0, dp(8), 0, dp(8));
        return textView;
    }

    private int dp(int value) {
        // Truncates toward zero; for example, 36 dp at density 1.5 gives 54 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Supplies empty start and stop callbacks, so each seek bar only overrides onProgressChanged.
     */
    private abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
