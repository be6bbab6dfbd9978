/*
 * Centered two-button message dialog assembled through its Builder. The Builder creates the dialog
 * at once, so each setter writes straight into the already bound views. show applies the cancel
 * options and displays the dialog, and builder() hands out the dialog itself. An empty title or
 * content hides that view, and an empty left label hides the left button. Taps that are not
 * repeats dismiss the dialog and then notify the CommonDialogListener.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.NoDoubleClickUtil;

public class CommonDialog extends BaseDialog {

    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mContent)
    TextView mContent;
    @Bind(R.id.mLeftBtn)
    TextView mLeftBtn;
    @Bind(R.id.mRightBtn)
    TextView mRightBtn;

    /**
     * The last values given to the setters, which the views also display.
     */
    private String title, content, leftBtnText, rightBtnText;

    private CommonDialogListener listener;

    /**
     * Set only by hidLeftBtn, which always hides the button; nothing here shows it again.
     */
    private boolean isHidLeftBtn = false;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWindowAnimations() {
        return 0;
    }

    @Override
    protected int initWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // widthPercent is the static value BaseDialog's constructor has just set, 0.85 by default,
        // so a screen 1200 px wide gives a width of 1020 px.
        return (int) (dm.widthPixels * widthPercent);
    }

    @Override
    protected void initData() {

    }

    public TextView getContentView() {
        return mContent;
    }

    private void setTitle(String title) {
        this.title = title;
        mTitle.setText(this.title);
        // Null or empty text hides the title, and this method never makes it visible again.
        if (TextUtils.isEmpty(this.title))
            mTitle.setVisibility(View.GONE);
    }

    private void setContent(String content) {
        this.content = content;
        mContent.setText(this.content);
        if (TextUtils.isEmpty(this.content))
            mContent.setVisibility(View.GONE);
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        mLeftBtn.setText(this.leftBtnText);
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        mRightBtn.setText(this.rightBtnText);
    }

    /**
     * The buttons get click handlers only through this call, and only when the listener is
     * non-null.
     */
    public void addListener(CommonDialogListener listener) {
        this.listener = listener;
        initListener();
    }


    private void initListener() {
        if (null == listener)
            return;
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that NoDoubleClickUtil reports as repeats are dropped; otherwise the dialog
                // is dismissed before the listener runs.
                if (NoDoubleClickUtil.isDoubleClick())
                    return;
                dismiss();
                listener.onClickLeftBtn();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtil.isDoubleClick())
                    return;
                dismiss();
                listener.onClickRightBtn();
            }
        });
    }

    private void hidLeftBtn() {
        isHidLeftBtn = true;
        if (isHidLeftBtn) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
        }
    }

    public interface CommonDialogListener {
        void onClickLeftBtn();

        void onClickRightBtn();
    }

    public static class Builder {

        Context context;

        private CommonDialog commonDialog;

        public Builder(Context context) {
            this.context = context;
            commonDialog = new CommonDialog(context);
        }

        public Builder setTitle(String title) {
            commonDialog.setTitle(title);
            return this;
        }

        public Builder setContent(String content) {
            commonDialog.setContent(content);
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            commonDialog.setLeftBtnText(leftBtnText);
            // Null or empty left text also hides the left button.
            if (TextUtils.isEmpty(leftBtnText))
                hidLeftBtn();
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            commonDialog.setRightBtnText(rightBtnText);
            return this;
        }

        public Builder addListener(CommonDialogListener listener) {
            commonDialog.addListener(listener);
            return this;
        }

        public Builder hidLeftBtn() {
            commonDialog.hidLeftBtn();
            return this;
        }

        /**
         * Shows the dialog with the left button as already set, and neither back nor an outside
         * touch cancels it.
         */
        public Builder show() {
            return show(false, false, false);
        }

        /**
         * The cancel options are applied on every show, so each call overrides the previous ones.
         */
        public Builder show(boolean hideLeftBtn, boolean cancelable, boolean canceledOnTouchOutside) {
            if (hideLeftBtn)
                hidLeftBtn();
            commonDialog.setCancelable(cancelable);
            commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            commonDialog.show();
            return this;
        }

        /**
         * Returns the dialog this Builder has already configured, whether shown or not.
         */
        public CommonDialog builder() {
            return commonDialog;
        }
    }
}
