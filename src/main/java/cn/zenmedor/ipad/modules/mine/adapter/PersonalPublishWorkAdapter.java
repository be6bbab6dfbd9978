/*
 * Shows each selected local image as a 150x150 thumbnail with a delete button and an upload
 * progress bar. The progress bar and value come from the item's upload state and progress, so the
 * grid refreshes in PersonalPublishWorkActivity.updateItem redraw the progress.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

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

public class PersonalPublishWorkAdapter extends BaseQuickAdapter<ReleaseImage, BaseViewHolder> {

    /**
     * Hold only the request and controller built for the most recently bound row; each bind
     * replaces them.
     */
    ImageRequest imageRequest;
    DraweeController controller;

    public PersonalPublishWorkAdapter(List<ReleaseImage> data) {
        super(R.layout.item_dynamic_notice_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReleaseImage item) {
        // Makes the delete button report child clicks, which the activity handles by removing that
        // row.
        helper.addOnClickListener(R.id.ib_delete);
        helper.setVisible(R.id.ib_delete,true);

        SimpleDraweeView mSimpleDraweeView=helper.getView(R.id.iv_image);
        ProgressBar mProgressBar=helper.getView(R.id.progressBar);
        // The progress bar shows only when uploadState is 1; any other state hides it.
        mProgressBar.setVisibility(item.uploadState==1?View.VISIBLE:View.GONE);
        mProgressBar.setProgress(item.progress);
        // Resizing to 150x150 makes the pipeline decode a small bitmap instead of the full photo.
        imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.nativePath)))
                .setResizeOptions(new ResizeOptions(150,150))
                .build();
        controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
        mSimpleDraweeView.setController(controller);
    }

}
