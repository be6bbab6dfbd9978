/*
 * Lets the user choose a blur strength for the image at the imageUrl extra and returns it to the
 * caller. The seek bar, capped at 25, carries the radius: dragging it or pressing a preset button
 * changes its progress, and the listener then calls applyBlur, which reloads the image through
 * Glide with a BlurTransformation and records the radius in blurRadius. Confirm returns that
 * radius as the blurRadius result extra with RESULT_OK, and cancel returns RESULT_CANCELED with no
 * data. One of five percentage buttons is highlighted at a time, and resetTextViewPercent clears
 * all of them before one is marked.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class BlurImageActivity extends BaseCompatActivity {

    @Bind(R.id.imageView)
    PhotoView imageView;
    @Bind(R.id.blurSeekBar)
    SeekBar blurSeekBar;
    @Bind(R.id.tv15Percent)
    TextView tv15Percent;
    @Bind(R.id.tv30Percent)
    TextView tv30Percent;
    @Bind(R.id.tv50Percent)
    TextView tv50Percent;
    @Bind(R.id.tv75Percent)
    TextView tv75Percent;
    @Bind(R.id.tvCustomerPercent)
    TextView tvCustomerPercent;
    private String imageUrl;
    /**
     * The radius last passed to applyBlur, starting from the blurRadius extra (0 when absent);
     * this is the value confirm returns.
     */
    private int blurRadius;

    @Override
    protected void initView(Bundle savedInstanceState) {

        imageUrl = getIntent().getStringExtra("imageUrl");
        blurRadius = getIntent().getIntExtra("blurRadius", 0);
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showToast(this, "图片地址为null");
            finish();
        }
        // A maximum of 25 matches the largest radius applyBlur accepts, so seek bar positions 1 to
        // 25 blur and 0 shows the plain image.
        blurSeekBar.setMax(25);
        // The listener is attached only below, so this setProgress triggers nothing and the
        // starting blur is applied explicitly on the next line.
        blurSeekBar.setProgress(blurRadius);
        applyBlur(blurRadius);

        final int gradientEndColor = Color.parseColor("#fb6f00");
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires, with fromUser false, when a preset button calls setProgress, so
                // every change of progress reloads the image.
                applyBlur(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A finished drag means a value chosen by hand, so the custom button gets the
                // highlight.
                resetTextViewPercent();
                tvCustomerPercent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_orange_fb6f00);
                tvCustomerPercent.setTextColor(gradientEndColor);
            }
        });
    }

    @OnClick({R.id.tvCustomerPercent, R.id.tv15Percent, R.id.tv30Percent,
            R.id.tv50Percent, R.id.tv75Percent, R.id.iv_confirm, R.id.iv_cancel})
    public void onClickView(View view) {

        final int gradientEndColor = Color.parseColor("#fb6f00");
        // The custom button only moves the highlight; the radius stays at whatever the seek bar
        // holds.
        if (view.getId() == R.id.tvCustomerPercent) {
            resetTextViewPercent();
            tvCustomerPercent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_orange_fb6f00);
            tvCustomerPercent.setTextColor(gradientEndColor);
        } else if (view.getId() == R.id.tv15Percent) {
            // Presets set the progress out of 25, so 3 is 12% and 12 is 48% of the maximum; the
            // progress listener then applies the blur, but only if the value actually changes.
            blurSeekBar.setProgress(3);
            resetTextViewPercent();
            tv15Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_orange_fb6f00);
            tv15Percent.setTextColor(gradientEndColor);
        } else if (view.getId() == R.id.tv30Percent) {
            blurSeekBar.setProgress(7);
            resetTextViewPercent();
            tv30Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_orange_fb6f00);
            tv30Percent.setTextColor(gradientEndColor);
        } else if (view.getId() == R.id.tv50Percent) {
            blurSeekBar.setProgress(12);
            resetTextViewPercent();
            tv50Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_orange_fb6f00);
            tv50Percent.setTextColor(gradientEndColor);
        } else if (view.getId() == R.id.tv75Percent) {
            blurSeekBar.setProgress(18);
            resetTextViewPercent();
            tv75Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_orange_fb6f00);
            tv75Percent.setTextColor(gradientEndColor);
        } else if (view.getId() == R.id.iv_confirm) {
            Intent intent = new Intent();
            // blurRadius holds the last applied radius, which matches the seek bar once a change
            // has gone through the listener.
            intent.putExtra("blurRadius", blurRadius);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.iv_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void resetTextViewPercent() {

        // Puts all five percentage buttons back into the unselected style so that the caller can
        // then mark exactly one.
        final int startColor = Color.parseColor("#333333");
        tvCustomerPercent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_f7f7f7);
        tvCustomerPercent.setTextColor(startColor);
        tv15Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_f7f7f7);
        tv15Percent.setTextColor(startColor);
        tv30Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_f7f7f7);
        tv30Percent.setTextColor(startColor);
        tv50Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_f7f7f7);
        tv50Percent.setTextColor(startColor);
        tv75Percent.setBackgroundResource(R.drawable.shape_radius150_bg_white_stroke1_f7f7f7);
        tv75Percent.setTextColor(startColor);

    }

    private void applyBlur(int radius) {

        // The radius is recorded before loading, so confirm returns the requested radius even
        // while the image is still loading.
        blurRadius = radius;
        // The spinner is looked up on each call and is hidden only once Glide delivers the image.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        DrawableRequestBuilder builder = Glide
                .with(this)
                .load(imageUrl);

        // Radii outside 1 to 25, such as 0, skip the transformation and load the image unblurred.
        if (radius >= 1 && radius <= 25) {
            builder = builder.bitmapTransform(new BlurTransformation(this, radius));
        }

        // ALL caches both the source and the transformed result on disk, so reloading the same URL
        // at another radius can reuse the cached source.
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.crossFade();
        // The override keeps the normal display through super and then hides the spinner.
        builder.into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(drawable, animation);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blur_image;
    }

    @Override
    protected void initData() {

    }
}
