/*
 * Compares two images. The first is a bitmap taken from IntentHelper's static holder. The second
 * is an optional overlay loaded with Glide from the "imageUrl" extra. At first both fill flPics,
 * with the overlay drawn semi-transparent on top. Double-tapping the container toggles, through
 * setLayout and backLayout, between that overlay view and a split view with the overlay fully
 * opaque on the top half and the bitmap below it. isAbouve records which of the two layouts is
 * currently showing.
 */
package cn.zenmedor.ipad.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.util.OnDoubleClickListener;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.Glide;

public class QiXingImageCompareActivity extends BasicActivity {
    private Bitmap bitmap;
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.ib_save)
    ImageView ibSave;
    @Bind(R.id.fl_pics)
    RelativeLayout flPics;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    private ImageView photoView;
    private ImageView ivGo;
    /**
     * false means the images are overlaid, and true means the split layout is showing.
     */
    boolean isAbouve = false;

    /**
     * The ResourceType lint check is suppressed because ivGo gets the literal id 1 below.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_xing_image_compare);
        ButterKnife.bind(this);

        bitmap = IntentHelper.getBitmap();
        // The static holder is cleared once the bitmap is taken, so it no longer references the
        // bitmap.
        IntentHelper.setBitmap(null);
        // With no bitmap, photoView stays null. This is why both layout methods check it before
        // use.
        if(bitmap != null){
            photoView = new ImageView(this);
            photoView.setImageBitmap(bitmap);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            flPics.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        String imageUrl = getIntent().getStringExtra("imageUrl");
        if(!TextUtils.isEmpty(imageUrl)){
            ivGo = new ImageView(this);
            Glide.with(this).load(imageUrl)
                    .into(ivGo);
            ivGo.setAlpha(0.4f);
            // The id lets photoParams use a BELOW rule that points at ivGo.
            ivGo.setId(1);
            ivGo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            flPics.addView(ivGo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The double-tap handler is attached only when the overlay exists. setLayout and
            // backLayout use ivGo without a null check.
            flPics.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
                @Override
                public void onDoubleClick() {
                    if(!isAbouve){
                        setLayout();
                        isAbouve = true;
                    }else{
                        isAbouve = false;
                        backLayout();
                    }
                }
            }));
            ToastUtil.showToast(QiXingImageCompareActivity.this, "双击进行对比操作");
        }

    }

    public void setLayout() {
        // Every layout change made after this call, in the same frame, is animated.
        TransitionManager.beginDelayedTransition(flPics);
        // The cast binds before the division, so an int division halves the height. For example, a
        // SCREEN_HEIGHT of 1536 gives each image 768 pixels.
        RelativeLayout.LayoutParams goParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)SCREEN_HEIGHT/2);
        goParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        goParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        ivGo.setAlpha(1f);
        ivGo.setLayoutParams(goParams);

        RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)SCREEN_HEIGHT/2);
        photoParams.addRule(RelativeLayout.BELOW, ivGo.getId());
        // setMargins takes pixels, so the gap is 16 pixels at any density.
        photoParams.setMargins(0, 16, 0, 0);
        if (photoView != null) photoView.setLayoutParams(photoParams);
    }
    public void backLayout() {
        TransitionManager.beginDelayedTransition(flPics);
        // One params object is shared by both images, so each fills the container again.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        if (photoView != null) photoView.setLayoutParams(params);
        // Going back sets alpha 0.3, not the 0.4 used when the overlay was first added.
        ivGo.setAlpha(0.3f);
        ivGo.setLayoutParams(params);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    /**
     * Only ib_back is routed here. It closes the screen.
     */
    @OnClick({ R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
