/*
 * Binds local files into a two-column grid of cards that all have the same height. Each file is
 * loaded through Fresco with a request whose decode size is capped at the card's size.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

/**
 * 加载本地图片，没有thumbnail概念
 * 这里简单处理：始终按固定高度显示，并通过ResizeOptions压缩到该尺寸交给Fresco
 */
@Deprecated
public class PicLocalAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public PicLocalAdapter(List<File> data) {
        super(R.layout.item_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        // Half of the screen width less the y10 dimension; the same width is used for the card and
        // for ResizeOptions.
        int width = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;
        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        // Every card takes the y600 height whatever the file's proportions; ResizeOptions below
        // reuses that value.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, mContext.getResources().getDimensionPixelOffset(R.dimen.y600)));
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.iv_icon);
        try {
            final String path = item.getAbsolutePath();
            // An empty path leaves the card sized but issues no new image request.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // 使用ImageRequest构建图片的请求，控制图片加载尺寸
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("file://" + path))
                    // 参数:宽度,高度。不设置，则按默认大小加载，可能是thumb，也可能是原图
                    .setResizeOptions(new ResizeOptions(width, mContext.getResources().getDimensionPixelOffset(R.dimen.y600)))
                    .build();
            // Passing the current controller lets Fresco reuse it for the recycled view instead of
            // building a fresh one on each bind.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(imageView.getController())
                    .build();
            imageView.setController(controller);
        } catch (Exception e) {
            // Any failure while building or setting the request is only printed, and the card gets
            // no new image.
            e.printStackTrace();
        }
    }
}
