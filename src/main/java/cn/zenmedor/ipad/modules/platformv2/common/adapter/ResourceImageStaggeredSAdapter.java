/*
 * Binds Resource items to staggered-grid cells. Each cell's image height is set from the
 * attachment's width and height at a fixed width of 320. Fresco then loads the attachment URL
 * resized to that same width.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ResourceImageStaggeredSAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
    /**
     * The fixed cell width serves twice: for the height calculation and for the width parameter of
     * the image URL.
     */
    int measuredWidth = 320;

    public ResourceImageStaggeredSAdapter(List<Resource> data) {
        super(R.layout.item_platform_image_staggered, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        Attachment attachment = item.attachment;
        // A missing attachment passes 0 for both image dimensions.
        int height = ImageViewUtils.getImageHeightByWidth(measuredWidth, attachment == null ? 0 : attachment.getImageWidthInteger(), attachment == null ? 0 : attachment.getImageHeightInteger());
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        // The height is reassigned on every bind, so a recycled cell never keeps the previous
        // item's height.
        layoutParams.height = height;
        simpleDraweeView.setLayoutParams(layoutParams);
        // A missing attachment gives an empty path to the URL builder.
        simpleDraweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(attachment == null ? "" : attachment.getFileRemotePath(), measuredWidth));
    }

}
