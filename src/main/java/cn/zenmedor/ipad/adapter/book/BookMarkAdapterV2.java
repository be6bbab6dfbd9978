/*
 * Shows local page thumbnails for BookMark items. Each file path is decoded through Fresco at a
 * reduced size, and each row is labelled with its 1-based position.
 */
package cn.zenmedor.ipad.adapter.book;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.BookMark;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class BookMarkAdapterV2 extends BaseQuickAdapter<BookMark, BaseViewHolder> {

    public BookMarkAdapterV2(List<BookMark> data) {
        super(R.layout.item_book_online_mark, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMark item) {

        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv);
        TextView tv = (TextView) helper.getView(R.id.tv_page_num);
        String url = item.getUrl();
        BasicActivity basicActivity = (BasicActivity) mContext;
        // The cast applies before the division, so a screen width of 2048 gives 409, a fifth of
        // the width. The height is the y360 dimension, truncated to whole pixels.
        int width = (int) BasicActivity.SCREEN_WIDTH / 5;
        int dimensionPixelSize = (int) mContext.getResources().getDimension(R.dimen.y360);

        if (!TextUtils.isEmpty(url)) {
            // The url is treated as an absolute file path. The resize options make Fresco decode
            // the file near the target size instead of at full resolution.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + url))
                    .setResizeOptions(new ResizeOptions(width, dimensionPixelSize))
                    .build();
            // Passing the old controller lets Fresco reuse it when the view is recycled.
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(iv.getController()).build();
            iv.setController(controller);

        }

        // Java adds one to the position before concatenating the string, so position 0 shows 1.
        tv.setText(helper.getAdapterPosition() + 1 + "");
    }
}
