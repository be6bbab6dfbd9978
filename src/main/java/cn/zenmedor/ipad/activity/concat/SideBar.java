/*
 * Custom view that draws the 27 index letters stacked evenly down its height and turns a touch
 * position into a letter. The touch handler keeps the highlighted index in choose and reports each
 * change of letter to the listener. It also mirrors the letter in the optional pop-up text view
 * and clears both when the finger lifts. onDraw reads choose to colour that letter.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z (and #) index beside the contact list. Touching a letter reports it to the listener and
 * shows it in the given text view until the finger lifts.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index into LETTERS under the finger, or -1 while nothing is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal band; a view 540 px high gives 20 px per letter.
        float singleHeight = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setAntiAlias(true);
            // Text at 70% of the band height leaves a gap between neighbouring letters.
            paint.setTextSize(singleHeight * 0.7f);
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.GRAY);
            // Centred horizontally by its measured width.
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // y is the text baseline, placed at the bottom of band i.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps touch y to a band: with a height of 540 and y = 100, 100 / 540 * 27 = 5, which is
        // "F". A y at or below the bottom gives 27 or more and is ignored below; a y slightly
        // above the top truncates to 0.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting the finger clears the highlight and hides the pop-up letter.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (c != choose && c >= 0 && c < LETTERS.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[c]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
        }
        invalidate();
        // Returning true makes the view consume every touch event it receives.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
