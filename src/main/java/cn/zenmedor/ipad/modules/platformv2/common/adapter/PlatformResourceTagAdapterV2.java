/*
 * Binds each Resource to a card with a title, a description, a rating from hotNum, a new marker
 * when top is 1, a cover image loaded through Glide, and a collect icon. A tap on the collect icon
 * is reported as a child click, not an item click.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.RatingBar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatformResourceTagAdapterV2 extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public PlatformResourceTagAdapterV2(List<Resource> data) {
        super(R.layout.item_platform_resource_tag_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource resource) {
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setRating(resource.hotNum);
        helper.setText(R.id.tvTitle, resource.title);
        helper.setText(R.id.tvDescribe, resource.memo);
        final ImageView imageView = helper.getView(R.id.ivCover);
        helper.setVisible(R.id.iv_icon_new, resource.top == 1);
        if (resource.attachment != null) {
            String imageUrl = resource.attachment.getImageUrl();

            // A 200-pixel-wide version of the image is shown as a thumbnail while the
            // 800-pixel-wide image loads, and the larger image then cross-fades in.
            DrawableTypeRequest<String> thumbnailRequest = Glide.with(mContext).load(ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, 200));
            Glide.with(mContext)
                    .load(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, 800)))
                    .thumbnail(thumbnailRequest)
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                            // This only defers to the default target, which sets the drawable on
                            // imageView.
                            super.onResourceReady(drawable, animation);
                        }
                    });
        }
        // A non-null collection marks the resource as collected and selects the filled icon.
        if (resource.collection != null) {
            helper.setImageResource(R.id.ivCollect, R.drawable.ic_collected);
        } else {
            helper.setImageResource(R.id.ivCollect, R.drawable.ic_collect);
        }
        // Registers ivCollect with the adapter's child-click listener, which receives the position
        // of this card.
        helper.addOnClickListener(R.id.ivCollect);
    }


}
