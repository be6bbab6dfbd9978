/*
 * Feeds the upload grid from UploadResourceItem entries and picks a layout by item type: 0 for the
 * add button, 1 for an image and 2 for a video. The resourceType passed in is fixed for the
 * adapter and only shapes the add button. Image and video rows load local files through Fresco,
 * downsampled to 150 by 150, and expose a delete button through the item-child click callback.
 */
package cn.zenmedor.ipad.modules.mine.collect.adapter;

import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 收藏界面上传资源的item adapter
 *
 */

public class UploadResourceItemAdapter extends BaseMultiItemQuickAdapter<UploadResourceItem, BaseViewHolder> {

    /**
     * 资源类型 1:图片, 2:视频, 3:链接, 4:图集, 5:资源包
     */
    private int resourceType;

    public UploadResourceItemAdapter(List<UploadResourceItem> data, int resourceType) {
        super(data);
        // These numbers must match what getItemType returns, because convert branches on the same
        // three values.
        addItemType(0, R.layout.item_collect_upload_resource_add_bt);
        addItemType(1, R.layout.item_collect_upload_resource_image);
        addItemType(2, R.layout.item_collect_upload_resource_video);

        this.resourceType = resourceType;

        //统一处理长按事件
        setOnItemLongClickListener((adapter, view, position) -> false);

        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, UploadResourceItem item) {
        if (item.getItemType() == 0) {
            ImageView imageView = helper.getView(R.id.ib_add);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Image collections get a square add button; every other type uses 164:128, so a
            // button 164 wide is 128 tall.
            params.dimensionRatio = resourceType == 1 ? "1:1" : "164:128";
            imageView.setLayoutParams(params);
        } else if (item.getItemType() == 1) {
            helper.addOnClickListener(R.id.ib_delete);

            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
            // Image rows decode the file at path itself. ResizeOptions makes Fresco decode at
            // about 150 by 150 instead of full size, which keeps memory low for large photos.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.path)))
                    .setResizeOptions(new ResizeOptions(150, 150))
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .build();
            // Setting a new controller replaces any request left over from a recycled row.
            simpleDraweeView.setController(controller);
        } else if (item.getItemType() == 2) {
            helper.addOnClickListener(R.id.ib_delete);

            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
            // Video rows show the file at thumbPath, not the video file.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.thumbPath)))
                    .setResizeOptions(new ResizeOptions(150, 150))
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .build();
            simpleDraweeView.setController(controller);
        }

    }
}
