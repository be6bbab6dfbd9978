/*
 * Lists local video files. Each NativeVideoResource row gets its name, a formatted date, and a
 * thumbnail taken from thumbPath, which Fresco decodes at about 150 by 150 pixels in the same way
 * as local images.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.NativeVideoResource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NativeVideoResourceAdapter extends BaseQuickAdapter<NativeVideoResource, BaseViewHolder> {
    public NativeVideoResourceAdapter(List<NativeVideoResource> data) {
        super(R.layout.item_rtc_room_resource_video_native,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NativeVideoResource item) {
        helper.setText(R.id.tv_name,item.name);
        // date is multiplied by 1000 because Date expects milliseconds, so it is stored in
        // seconds. The long literal makes the product long; if date were an int, 1,600,000,000
        // times 1000 would overflow the int range.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA).format(new Date(item.date*1000L));
        helper.setText(R.id.tv_date,date);
        SimpleDraweeView fresco = helper.getView(R.id.iv_fresco);
        // The source is the thumbnail path, not the video file itself.
        imageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.thumbPath)))
                .setResizeOptions(new ResizeOptions(150,150)).build();
        controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
        fresco.setController(controller);
    }

    /**
     * Overwritten on every bind, so only the last bound row's request and controller remain here.
     */
    ImageRequest imageRequest;
    DraweeController controller;
}
