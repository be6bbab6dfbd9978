/*
 * Shows one image full screen from the path in the "imagePath" intent extra, loaded with Glide
 * into a zoomable PhotoView, and leaves through the normal back handling when the back button is
 * tapped.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class AlbumsPreviewImageActivity extends BaseCompatActivity {

    @Bind(R.id.photo_view)
    PhotoView photoView;

    String imagePath = "null";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_albums_preview_image;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        imagePath = getIntent().getStringExtra("imagePath");
        // The path is turned into a loadable reference by ImageUrlUtils.getImageUrlWithFile, and
        // override asks Glide for a result sized to the display's width and height instead of the
        // view's size.
        Glide.with(this).load(ImageUrlUtils.getImageUrlWithFile(imagePath)).override(DensityUtil.getDisplayWidthPixels(), DensityUtil.getDisplayHeightPixels()).into(photoView);
    }

    @OnClick(R.id.tb_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
