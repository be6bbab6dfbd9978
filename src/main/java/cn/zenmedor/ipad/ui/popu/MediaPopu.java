/*
 * Shows a dimmed popup with two text options and reports the chosen one through the callback given
 * to the constructor. The base class calls initAttributes to set the layout and look, and
 * initViews to bind both option views to this listener. onClick then builds a Result with first
 * argument 9999 and second argument 1 for the take-photo view or 2 for the other view, hands it to
 * the callback and closes the popup.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Result;

import com.zyyoona7.lib.BaseCustomPopup;

public class MediaPopu extends BaseCustomPopup implements View.OnClickListener {

    TextView tvTakePhoto;
    TextView tvRecode;
    Callback callback;

    public MediaPopu(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_media, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.TopSelectAnimationShow)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view) {
        tvTakePhoto = getView(R.id.tv_take_photo);
        tvRecode = getView(R.id.tv_recode);
        tvRecode.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_recode:
                Result result0 = new Result(9999, 2);
                // The callback runs before dismiss, so the receiver gets the result while the
                // popup is still on screen.
                callback.onResult(result0);
                dismiss();
                break;
            case R.id.tv_take_photo:
                Result result1 = new Result(9999, 1);
                callback.onResult(result1);
                dismiss();
                break;
            default:
                break;
        }
    }
}
