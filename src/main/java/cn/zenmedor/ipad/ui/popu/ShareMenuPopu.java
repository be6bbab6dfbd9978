/*
 * Shows a dimmed, bottom-animated menu of share and collect rows and reports which row was tapped
 * through a Callback, then closes itself. The constructor stores the role id, the collect flag and
 * the callback. initViews reads the role id and the flag to decide which rows appear. onClick
 * turns each row's id into a Result whose second argument identifies the row, and calls the
 * callback before dismiss, so the callback runs while the popup is still open.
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

public class ShareMenuPopu extends BaseCustomPopup implements  View.OnClickListener {

    TextView tvShareSingle;
    TextView tvShareHole;
    TextView tvCollBookSingle;
    TextView tvCollectSingel;
    TextView tvCollectHole;
    TextView tvCollect;
    boolean isCollect;
    Callback callback;
    Integer roleId;


    /**
     * roleId must be non-null, because initViews calls equals on it. callback is invoked once for
     * each handled tap.
     */
    public ShareMenuPopu(Context context,Integer roleId,boolean isCollect,Callback callback) {
        super(context);
        this.callback=callback;
        this.roleId=roleId;
        this.isCollect=isCollect;
    }

    @Override
    protected void initAttributes() {
        // Both dimensions wrap content, so the popup is only as large as the rows in
        // popu_share_menu.
        setContentView(R.layout.popu_share_menu,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.BottomAnimation)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view) {
        tvShareSingle = (TextView) getView(R.id.tv_share_single);
        tvShareHole = (TextView) getView(R.id.tv_share_hole);
        tvCollBookSingle = (TextView) getView(R.id.tv_single_collect);
        // In collect mode both share rows are hidden. Their listeners are still attached below,
        // but a GONE view takes no taps.
        if(isCollect){
            tvShareHole.setVisibility(View.GONE);
            tvShareSingle.setVisibility(View.GONE);
        }
        tvCollectSingel = (TextView) getView(R.id.tv_single_inner);
        tvCollectHole = (TextView) getView(R.id.tv_hole_inner);
        tvCollect = (TextView) getView(R.id.tv_collect);
        // The literal 1 is boxed for Integer.equals, so only role id 1 shows the two inner-collect
        // rows. Any other id hides them.
        if(roleId.equals(1)){
            tvCollectSingel.setVisibility(View.VISIBLE);
            tvCollectHole.setVisibility(View.VISIBLE);
        }else{
            tvCollectSingel.setVisibility(View.GONE);
            tvCollectHole.setVisibility(View.GONE);
        }
        tvShareSingle.setOnClickListener(this);
        tvShareHole.setOnClickListener(this);
        tvCollectSingel.setOnClickListener(this);
        tvCollectHole.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvCollBookSingle.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Row ids map to second arguments as follows: share single 1, share hole 2, single inner
        // 3, hole inner 4, collect 5, single collect 6. Every case passes 9999 first. An id not
        // listed falls through without calling back or dismissing.
        switch (view.getId()){
            case R.id.tv_collect:
                Result result=new Result(9999,5);
                callback.onResult(result);
                dismiss();
                break;
            case R.id.tv_hole_inner:
                Result result1=new Result(9999,4);
                callback.onResult(result1);
                dismiss();
                break;
            case R.id.tv_share_hole:
                Result result2=new Result(9999,2);
                callback.onResult(result2);
                dismiss();
                break;
            case R.id.tv_share_single:
                Result result3=new Result(9999,1);
                callback.onResult(result3);
                dismiss();
                break;
            case R.id.tv_single_collect:
                Result result4=new Result(9999,6);
                callback.onResult(result4);
                dismiss();
                break;
            case R.id.tv_single_inner:
                Result result5=new Result(9999,3);
                callback.onResult(result5);
                dismiss();
                break;


        }
    }
}
