/*
 * A floating box inflated from view_floating_layout, with a shutdown view, a scaling view and a
 * number label. Its position is held in mLastx/mLasty. setLayoutParams only records those values,
 * and each onMeasure copies them into the box's own RelativeLayout margins. So the parent must be
 * a RelativeLayout, and a position change shows up on the next measure pass.
 */
package cn.zenmedor.ipad.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

@SuppressLint("ClickableViewAccessibility")
public class MarkLayout extends RelativeLayout {


    private TextView mShutdown;
    private TextView mScaling;
    private TextView mTextView;

    private int mLastx = 0;
    private int mLasty = 0;

    /**
     * Holds this, so onMeasure reads the box's own layout params.
     */
    private MarkLayout me;


    public TextView getmShutdown() {
        return mShutdown;
    }

    public void setmShutdown(TextView mShutdown) {
        this.mShutdown = mShutdown;
    }

    public TextView getmScaling() {
        return mScaling;
    }

    public void setmScaling(TextView mScaling) {
        this.mScaling = mScaling;
    }

    public int getmLastx() {
        return mLastx;
    }

    public void setmLastx(int mLastx) {
        this.mLastx = mLastx;
    }

    public int getmLasty() {
        return mLasty;
    }

    public void setmLasty(int mLasty) {
        this.mLasty = mLasty;
    }


    public MarkLayout(Context context) {
        super(context, null);
        me = this;
        init(context);
    }

    public MarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        me = this;
        init(context);
    }

    public MarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        me = this;
        init(context);
    }

    public int getmNumber() {
        return mNumber;
    }

    public void setmNumber(int mNumber) {
        this.mNumber = mNumber;
        // Appending "" turns the number into text; passing the int alone to setText would look it
        // up as a string resource id.
        mTextView.setText(mNumber + "");
    }

    private int mNumber;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_floating_layout, this, true);
        mShutdown = (TextView) findViewById(R.id.floating_layout_shutdown);
        mScaling = (TextView) findViewById(R.id.floating_layout_scaling);
        mTextView = (TextView) findViewById(R.id.box_selection_pop_content);
        this.setClickable(true);
        this.setFocusable(true);

    }


    /**
     * Gives the label's params, not the box's. The cast requires the label to sit in a
     * RelativeLayout.
     */
    public LayoutParams getWidthorHeight() {
        return (LayoutParams) mTextView.getLayoutParams();
    }


    public void setWidthorHeight(LayoutParams lp) {
        mTextView.setLayoutParams(lp);
    }

    public LayoutParams getShutdownLayoutParams() {
        return (LayoutParams) mShutdown.getLayoutParams();
    }

    public void setShutdownLayoutParams(LayoutParams lp) {
        mShutdown.setLayoutParams(lp);
    }


    /**
     * This overload takes RelativeLayout.LayoutParams, so it is chosen over View.setLayoutParams
     * for such arguments. It never replaces the view's params or requests a layout; it only saves
     * the margins.
     */
    public void setLayoutParams(LayoutParams lp) {
        mLastx = lp.leftMargin;
        mLasty = lp.topMargin;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies the saved position before measuring, so the parent places the box at these
        // margins.
        LayoutParams lp = (LayoutParams) me.getLayoutParams();
        lp.leftMargin = mLastx;
        lp.topMargin = mLasty;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
