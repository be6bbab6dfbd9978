/*
 * Draws one grid cell per VideoBean with a Fresco thumbnail from thumbPath, a duration label and a
 * radio button. The thumbnail and the radio button are registered for child clicks, so taps reach
 * the host's OnItemChildClickListener, which is VideoActivity.onItemChildClick. The radio button
 * is shown only when maxNum is above 1, which matches VideoActivity's multi-pick mode.
 */
package cn.zenmedor.ipad.modules.common.album.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.album.entity.VideoBean;
import cn.zenmedor.ipad.util.Formatter;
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

public class VideoItemAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    private int maxNum;

    public VideoItemAdapter(int max, List<VideoBean> list) {
        super(R.layout.item_album_video, list);
        maxNum = max;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_image);
        // Thumbnails are decoded at 150 by 150 instead of full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.thumbPath))).setResizeOptions(new ResizeOptions(150, 150)).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
        imageView.setController(controller);
        RadioButton radioButton = helper.getView(R.id.radioButton);
        // The registered id is what the host checks in onItemChildClick to tell a toggle from a
        // play request.
        helper.addOnClickListener(R.id.radioButton);
        radioButton.setVisibility(maxNum > 1 ? View.VISIBLE : View.GONE);
        // Setting the checked state from item.checked on every bind keeps recycled cells in step
        // with checkItem.
        radioButton.setChecked(item.checked);
        // Duration is formatted by Formatter.formatDuration with its second argument fixed to
        // false.
        helper.setText(R.id.tv_duration, Formatter.formatDuration(item.duration, false));
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnClickListener(R.id.radioButton);
    }
}
