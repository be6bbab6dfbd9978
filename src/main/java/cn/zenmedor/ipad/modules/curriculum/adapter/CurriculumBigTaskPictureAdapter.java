/*
 * Shows task pictures as tiles that may still be uploading. Each ReleaseImage carries an upload
 * state and a progress value that drive the tile's progress bar. Its id decides where the image
 * comes from: a negative id loads the local file at nativePath, and any other id loads the remote
 * path through the URL helper.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class CurriculumBigTaskPictureAdapter extends BaseQuickAdapter<ReleaseImage, BaseViewHolder> {

    public CurriculumBigTaskPictureAdapter(List<ReleaseImage> items) {
        super(R.layout.item_curriculum_task_picture, items);
    }


    @Override protected void convert(BaseViewHolder helper, ReleaseImage item) {
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Clicks and long clicks on the tile's root are forwarded to the adapter's child
        // listeners.
        helper.addOnClickListener(R.id.constraint);
        helper.addOnLongClickListener(R.id.constraint);
        // The bar is visible only while uploadState is 1. Progress is set in every case, so a
        // visible bar always shows the latest value.
        progressBar.setVisibility(item.uploadState==1?View.VISIBLE:View.GONE);
        progressBar.setProgress(item.progress);
        if (item.id<0) {
            // Local files are decoded with a 50x50 resize, so a full-size file is not decoded for
            // a small tile. Passing the old controller lets Fresco reuse it when rows are
            // recycled.
            ImageRequest build = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("file://" + item.nativePath))
                    .setResizeOptions(new ResizeOptions(50, 50)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(build).setOldController(ivImage.getController()).build();
            ivImage.setController(controller);
        }else {
            // Remote images are requested at width 200.
            ivImage.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.fileRemotePath, 200));
        }
    }
}
