/*
 * Binds each ImageBody to one page row of the book detail list. The label is the row's adapter
 * position plus one, so the row at position 0 reads 第1页. The picture is loaded through Fresco from
 * imageUrl, with a resize target of 480 by 480.
 */
package cn.zenmedor.ipad.modules.platformv2.book.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 图书详情多图片布局
 */
public class BookOfflinePageAdapter extends BaseQuickAdapter<ImageBody, BaseViewHolder> {

    public BookOfflinePageAdapter(List<ImageBody> data) {
        super(R.layout.item_platform_book_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBody book) {
        // The number comes from the adapter position, not from any field of ImageBody, so the
        // labels follow the list order.
        helper.setText(R.id.tv_page_num, String.format("第%s页", helper.getAdapterPosition() + 1));
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
        // ResizeOptions makes the pipeline decode at about 480 by 480 instead of the full source
        // size.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(book.imageUrl))
                .setResizeOptions(new ResizeOptions(480, 480))
                .build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        // A new controller is set on every bind, so a recycled view drops the request of the row
        // it showed before.
        draweeView.setController(draweeController);
    }

}
