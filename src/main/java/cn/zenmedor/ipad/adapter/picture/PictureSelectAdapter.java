/*
 * Binds Posts to a grid of selectable images, each half the screen width minus the y10 gap with a
 * proportional height. A selected mark appears on every post whose checked flag is set. Selection
 * state lives on the Posts items themselves, so a change to a flag only shows once that row is
 * re-bound.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Describe 图片适配器，图片的宽度为(屏宽-y10)/2,高度根据原图比例计算
 */
public class PictureSelectAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {


    public PictureSelectAdapter(List<Posts> data) {
        super(R.layout.item_picture_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        int picWith = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);

        String imageUrl = null;

        try {
            // Prefers the thumbnail path over the main attachment path; whichever is found is then
            // resized to the column width.
            if (item.getThumbAttachment() != null) {
                imageUrl = item.getThumbAttachment().getFileRemotePath();
            } else if (item.getAttachment() != null) {
                imageUrl = item.getAttachment().getFileRemotePath();
            }
            imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, picWith);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View chekedView = helper.getView(R.id.iv_selected);
        // Visibility is set in both branches because a recycled view keeps whatever state it had
        // for the post it showed before.
        if (item.isChecked()) {
            chekedView.setVisibility(View.VISIBLE);
        } else {
            chekedView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWith, getImageHeight(item, picWith));
        simpleDraweeView.setLayoutParams(layoutParams);
        LogUtil.e("setImageURI", "setImageURI:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            simpleDraweeView.setImageURI(Uri.parse(imageUrl));
        }
    }

    /**
     * Only thumbnail dimensions are used, so a post with just a main attachment gets the default
     * 270. A 600 × 400 thumbnail at width 758 gives 758 / 600 × 400 = 505.
     */
    private int getImageHeight(Posts item, int width) {
        int height = 270;
        if (item.getThumbAttachment() != null && item.getThumbAttachment().getImageWidthInteger() != null) {
            float ratio = (float) width / item.getThumbAttachment().getImageWidthInteger();
            if (item.getThumbAttachment().getImageHeightInteger() == null) {
                height = 500;
            } else {
                height = (int) (item.getThumbAttachment().getImageHeightInteger() * ratio);
            }
        }
        return height;
    }

}
