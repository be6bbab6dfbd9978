/*
 * Shows each uploaded post as a small thumbnail. It prefers the thumbnail attachment's remote
 * path, falls back to the main attachment, and requests the image sized to 75dp converted to
 * pixels.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureUploadPostAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public PictureUploadPostAdapter(Context mContext, List<Posts> data) {
        super(R.layout.item_picture_upload_post, data);
        // convert needs mContext for the dp-to-pixel conversion, so it is set at construction.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Posts data) {
        final SimpleDraweeView imageView = baseViewHolder.getView(R.id.iv_icon);
        String imgUrl = null;
        try {
            // If the thumbnail is null and the attachment is also null, the exception is caught
            // and imgUrl stays null, so the empty check below skips loading.
            imgUrl = data.getThumbAttachment() == null ? data.getAttachment().getFileRemotePath() : data.getThumbAttachment().getFileRemotePath();
            imgUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(imgUrl, DensityUtil.dip2px(mContext, 75));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            imageView.setImageURI(Uri.parse(imgUrl));
        }
    }
}
