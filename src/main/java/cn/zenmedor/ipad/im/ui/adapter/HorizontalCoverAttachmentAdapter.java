/*
 * Shows a horizontal strip of cover images, each scaled to one fixed height. Each image's width is
 * derived from the attachment's own width and height, and its URL is requested for that height.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HorizontalCoverAttachmentAdapter extends BaseQuickAdapter<CustomCoverAttachment, BaseViewHolder> {

    public HorizontalCoverAttachmentAdapter(Context context, List<CustomCoverAttachment> list) {
        super(R.layout.item_cover_attacment_horizontal, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomCoverAttachment item) {
        // A null entry binds nothing and leaves the recycled row as it was.
        if (item == null)
            return;
        SimpleDraweeView ivCover = (SimpleDraweeView) holder.getView(R.id.iv_fresco);
        //按固定高度计算图片地址和显示宽度
        String url = ImageViewUtils.getAutoImageSizeUrlByHeight(item.coverUrl, MessageMatrix.CUSTOM_HOMEWORK_IMAGE_HEIGHT);
        // The cast requires the image's parent in the item layout to be a LinearLayout. The params
        // are edited in place before the image loads.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        params.width = ImageViewUtils.getImageWidthByHeight(MessageMatrix.CUSTOM_HOMEWORK_IMAGE_HEIGHT, item.width, item.height);
        params.height = MessageMatrix.CUSTOM_HOMEWORK_IMAGE_HEIGHT;

        ivCover.setImageURI(Uri.parse(url));
    }
}
