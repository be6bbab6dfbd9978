/*
 * Binds task image thumbnails, each with an upload progress bar, loading a local file for images
 * not yet on the server and a remote URL otherwise.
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

public class CurriculumTaskPictureAdapter extends BaseQuickAdapter<ReleaseImage, BaseViewHolder> {

    public CurriculumTaskPictureAdapter(List<ReleaseImage> data) {
        super(R.layout.item_curriculum_task_picture, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReleaseImage item) {

        //图片
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);

        //进度条
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Only uploadState 1 shows the bar, but the progress value is written on every bind so the
        // bar is current when it appears.
        progressBar.setVisibility(item.uploadState == 1 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(item.progress);

        // A negative id marks an image that only exists locally; it is read from nativePath
        // through a file URI and decoded down to 50 by 50 to keep memory small.
        if (item.id < 0) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + item.nativePath))
                    .setResizeOptions(new ResizeOptions(50, 50))
                    .build();
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(ivImage.getController())
                    .build();
            ivImage.setController(draweeController);
        } else {
            // Server images are requested at width 200 through ImageUrlUtils.
            ivImage.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.fileRemotePath, 200));
        }
    }
}
