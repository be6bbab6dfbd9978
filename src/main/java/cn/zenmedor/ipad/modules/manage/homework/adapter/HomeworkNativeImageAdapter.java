/*
 * Lists local image paths waiting to be submitted; each row shows a downscaled preview and a
 * delete button that removes its path from the adapter's data and redraws the list.
 */
package cn.zenmedor.ipad.modules.manage.homework.adapter;

import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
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

/**
 * 本地待提交图片列表的适配器
 */
public class HomeworkNativeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeworkNativeImageAdapter(List<String> data) {
        super(R.layout.item_homework_native_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
        // ResizeOptions makes Fresco decode the local file at about 200x200 instead of full size,
        // which keeps memory low for large photos in the list.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item)))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        simpleDraweeView.setController(controller);
        helper.getView(R.id.ib_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the path string, not the row position, so it still removes
                // the right item after earlier rows are deleted.
                deleteItem(item);
            }
        });
    }

    private void deleteItem(String item) {
        try {
            // remove(Object) drops only the first equal string, so a path added twice leaves one
            // copy behind; notifyDataSetChanged then rebinds every row.
            this.getData().remove(item);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
