/*
 * Binds 3D model entries as a three-column grid of cover images. Each image's height follows the
 * cover's recorded width and height.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Model3D;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class Picture3DModelAdapter extends BaseQuickAdapter<Model3D, BaseViewHolder> {

    /**
     * Column width in pixels, computed on the first bind and reused afterwards; 0 means not yet
     * computed.
     */
    private int width;


    public Picture3DModelAdapter(Context context, List<Model3D> data) {
        super(R.layout.item_picture, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Model3D item) {

        // Prefers a third of the RecyclerView's measured width. If the list is absent or not yet
        // measured, it falls back to a third of the screen width.
        if (width == 0) {
            if (getRecyclerView() != null)
                width = getRecyclerView().getMeasuredWidth() / 3;
            if (width == 0) {
                width = (int) BasicActivity.SCREEN_WIDTH / 3;
            }
        }

        SimpleDraweeView imageView =  helper.getView(R.id.iv_icon);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, getImageHeight(item, width)));
        // A model without a cover passes an empty path to the URL helper.
        String url = item.cover != null ? item.cover.fileRemotePath : "";
        imageView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(url, width)));
    }

    /**
     * Height is width / imageWidth * imageHeight; e.g. width 300 and a 600 by 900 cover give 450.
     * No cover returns 270, and an imageWidth of 0 returns 500.
     */
    private int getImageHeight(Model3D posts, int width) {
        if (posts.cover == null) return 270;
        float i = (float) width / posts.cover.imageWidth;
        if (posts.cover.imageWidth == 0) return 500;
        return (int) (i * posts.cover.imageHeight);
    }
}
