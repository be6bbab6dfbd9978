/*
 * Shows a short floating text above an anchor view in a popup that cannot be touched or focused.
 * The text, its size and colour, the movement, the alpha values and the duration are constants
 * inherited from IGoodView. show places the popup, runs a combined move and fade on the text, and
 * dismisses the popup once that animation ends.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞时在按钮上方飘出的文字（如 "+1"）：按 IGoodView 的距离和时长移动并淡出，然后消失。
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TEXT_SIZE);
        textView.setTextColor(TEXT_COLOR);
        textView.setText(TEXT);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * 在 anchor 正上方显示文字并开始动画，动画结束后关闭。
     */
    public void show(View anchor) {
        // A popup still showing from an earlier call is dismissed first, so calling show again
        // restarts the effect instead of stacking popups.
        if (isShowing()) {
            dismiss();
        }
        // The text is measured by hand because the popup is not laid out yet, and its size is
        // needed for the offsets.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: an anchor 100×40 and text 30×20 give offsets 35 and -60. That centres the text
        // horizontally and puts its bottom on the anchor's top, since showAsDropDown starts below
        // the anchor.
        int offsetX = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        int offsetY = -anchor.getHeight() - textView.getMeasuredHeight();
        showAsDropDown(anchor, offsetX, offsetY);
        // Passing true makes the move and the fade share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, TO_Y_DELTA));
        animationSet.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        animationSet.setDuration(DURATION);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted, so it runs on a later pass of the main thread's message
                // loop rather than inside the animation callback.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(animationSet);
    }
}
