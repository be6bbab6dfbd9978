/*
 * Shows thumbnails of local image files. Each item's path is turned into a URI by ImageUrlUtils,
 * and Fresco decodes it at about 150 by 150 pixels before it is set on the row's drawee view.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.NativeImageResource;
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

public class NativeImageResourceAdapter extends BaseQuickAdapter<NativeImageResource, BaseViewHolder> {
    public NativeImageResourceAdapter(List<NativeImageResource> data) {
        super(R.layout.item_rtc_room_resource_image_native,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NativeImageResource item) {
        SimpleDraweeView fresco = helper.getView(R.id.iv_fresco);
        // The resize options make Fresco decode the file at reduced size, so a large local photo
        // is not held at full resolution for a small row.
        imageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.path)))
                .setResizeOptions(new ResizeOptions(150,150)).build();
        controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
        fresco.setController(controller);
    }

    /**
     * These fields hold only the request and controller from the latest convert call. Each bind
     * overwrites them, so they belong to no particular row.
     */
    ImageRequest imageRequest;
    DraweeController controller;
}
