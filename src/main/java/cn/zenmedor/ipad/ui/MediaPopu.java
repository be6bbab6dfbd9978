/*
 * A popup offering two actions, take photo and record. A click on either one builds a Result with
 * 9999 as the first argument, reports it to the callback and closes the popup.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Result;

import com.zyyoona7.lib.BaseCustomPopup;

public class MediaPopu extends BaseCustomPopup implements View.OnClickListener {

    /**
     * Receives the chosen action; it must be non-null before any click arrives.
     */
    Callback callback;

    public MediaPopu(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    TextView tvTakePhoto;

    TextView tvRecode;

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_media, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The chained setters apply in order, so focus and outside touch end up enabled. The
        // window behind is dimmed to half.
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.TopSelectAnimationShow)
                .setDimValue(0.5f);


    }

    @Override
    protected void initViews(View view) {
        tvTakePhoto = (TextView) getView(R.id.tv_take_photo);
        tvRecode = (TextView) getView(R.id.tv_recode);
        tvRecode.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recode:
                // A second value of 2 marks the record choice, and 1 marks the take-photo choice
                // below.
                Result result = new Result(9999, 2);
                callback.onResult(result);
                dismiss();
                break;
            case R.id.tv_take_photo:
                result = new Result(9999, 1);
                callback.onResult(result);
                dismiss();
                break;
        }
    }
}
