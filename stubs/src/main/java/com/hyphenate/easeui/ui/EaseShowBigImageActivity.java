// Stand-in for EaseUI's EaseShowBigImageActivity, built in code: shows the image at the
// "artistImageUrl" extra over the whole screen; a tap closes it.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class EaseShowBigImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No pinch zoom here, unlike EaseUI's activity, which shows the picture in a zoomable
        // photo view.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String url = getIntent().getStringExtra("artistImageUrl");
        if (url != null) {
            Glide.with(this).load(url).into(imageView);
        }
    }
}
