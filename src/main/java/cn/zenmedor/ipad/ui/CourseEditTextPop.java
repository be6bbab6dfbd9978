/*
 * Popup holding a text field prefilled with the given text, plus cancel and confirm buttons.
 * Cancel dismisses it. Confirm hands the EditText itself to the listener and leaves the popup
 * open, so closing it is up to the listener.
 */
package cn.zenmedor.ipad.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.zenmedor.ipad.R;

public class CourseEditTextPop extends PopupWindow implements View.OnClickListener {

    public OnSureClickListener listener;

    private View mContentView;
    private EditText et;

    public CourseEditTextPop(Activity activity, String text) {
        mContentView = LayoutInflater.from(activity).inflate(R.layout.pop_course_text_edit, null);
        setContentView(mContentView);
        mContentView.findViewById(R.id.bt_cancel).setOnClickListener(this);
        mContentView.findViewById(R.id.bt_sure).setOnClickListener(this);
        et = (EditText) mContentView.findViewById(R.id.et_message);
        et.setText(text);
        // An empty bitmap drawable serves as the background, which lets a touch outside the popup
        // dismiss it, together with setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true); //获取焦点
        setOutsideTouchable(true);  //是否可以触摸
    }

    public void setText(String text) {
        et.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_sure:
                // With no listener set, confirm does nothing and the popup stays open.
                if (null != listener) {
                    listener.onSureClick(et);
                }
                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    public interface OnSureClickListener {
        void onSureClick(EditText et);
    }
}
