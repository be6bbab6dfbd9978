/*
 * Lays out Posts images in a staggered grid. Each cell has a fixed width of 320 and a height
 * derived from the chosen image's own dimensions, and the image url is requested at that width. A
 * custom load-more footer is set.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PostImageStaggeredSAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    /**
     * This fixed column width is used both for the height calculation and for the requested image
     * width; nothing here changes it.
     */
    private int measuredWidth = 320;

    public PostImageStaggeredSAdapter(List<Posts> data) {
        super(R.layout.item_platform_image_staggered, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts posts) {
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
        Attachment attachment = null;
        //依次取 attachment、orgAttachment、thumbAttachment、cover 中第一个存在的
        if (posts.getAttachment() != null) {
            attachment = posts.getAttachment();
        } else if (posts.getOrgAttachment() != null) {
            attachment = posts.getOrgAttachment();
        } else if (posts.getThumbAttachment() != null) {
            attachment = posts.getThumbAttachment();
        } else if(posts.getCover() != null){
            attachment = posts.getCover();
        }

        // With no attachment, the calculation gets 0 for both width and height, and the url is
        // built from an empty path.
        int imageHeight = ImageViewUtils.getImageHeightByWidth(measuredWidth,
                attachment == null ? 0 : attachment.getImageWidthInteger(),
                attachment == null ? 0 : attachment.getImageHeightInteger());

        // The height is set on every bind because rows are reused for posts whose images have
        // other sizes.
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        layoutParams.height = imageHeight;
        draweeView.setLayoutParams(layoutParams);
        draweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(attachment == null ? "" : attachment.getFileRemotePath(), measuredWidth));
    }
}
