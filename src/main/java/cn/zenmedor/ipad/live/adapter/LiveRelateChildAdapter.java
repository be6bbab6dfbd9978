/*
 * Binds one child cell in a related-content strip, with its layout and contentType fixed by the
 * parent row that created it. Attachment cells get a fixed height and a width computed for that
 * height from the image's stored width and height, so images of different shapes share one row
 * height. Courseware and video cells load a thumbnail or cover sized by a fixed dp value and show
 * the title, with placeholder text when it is empty.
 */
package cn.zenmedor.ipad.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveRelateChildEntity;
import cn.zenmedor.ipad.pojo.LiveRelateEntity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiveRelateChildAdapter extends BaseQuickAdapter<LiveRelateChildEntity, BaseViewHolder> {

    private int contentType;

    public LiveRelateChildAdapter(Context mContext, int backRes, int contentType, List<LiveRelateChildEntity> data) {
        super(backRes, data);
        this.mContext = mContext;
        this.contentType = contentType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRelateChildEntity item) {
        // Items are cast to the type that contentType implies, so the list must hold Attachment,
        // Posts or Video objects to match.
        if (contentType == LiveRelateEntity.completeAttas || contentType == LiveRelateEntity.usingAttas) {
            SimpleDraweeView ivFresco = helper.getView(R.id.iv_fresco);
            Attachment attachment = (Attachment) item;
            // The 100 dp height is converted to pixels for the current screen and reused for both
            // the layout params and the image URL.
            int targetHeight = DensityUtil.dip2px(BasicApplication.getContext(), 100);
            int imageWidth = ImageViewUtils.getImageWidthByHeight(targetHeight, attachment.getImageWidthInteger(), attachment.getImageHeightInteger());
            ViewGroup.LayoutParams layoutParams = ivFresco.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = targetHeight;
            ivFresco.setLayoutParams(layoutParams);
            String url = ImageViewUtils.getAutoImageSizeUrlByHeight(attachment.getFileRemotePath(), targetHeight);
            ivFresco.setImageURI(Uri.parse(url));
        } else {
            if (contentType == LiveRelateEntity.coursewares) {
                Posts posts = (Posts) item;
                int dimensionPixelSize = DensityUtil.dip2px(BasicApplication.getContext(), 60);
                // A missing thumbnail attachment passes an empty path rather than a null one.
                String url = ImageViewUtils.getAutoImageSizeUrl(
                        posts.getThumbAttachment()!=null?posts.getThumbAttachment().getFileRemotePath():"",
                        dimensionPixelSize);
                SimpleDraweeView ivFresco = helper.getView(R.id.iv_fresco);
                ivFresco.setImageURI(Uri.parse(url));
                // A null or empty title falls back to the fixed no-title text.
                helper.setText(R.id.tv_name, !TextUtils.isEmpty(posts.getTitle()) ? posts.getTitle() : "暂无标题");
            } else if (contentType == LiveRelateEntity.videos) {
                Video video = (Video) item;
                // Video covers use a larger 150 dp size than the 60 dp courseware thumbnails, with
                // the same empty-path fallback.
                int dimensionPixelSize = DensityUtil.dip2px(BasicApplication.getContext(), 150);
                String url = ImageViewUtils.getAutoImageSizeUrl(
                        video.getCoverAtta()!=null?video.getCoverAtta().getFileRemotePath():"",
                        dimensionPixelSize);
                SimpleDraweeView ivFresco = helper.getView(R.id.iv_fresco);
                ivFresco.setImageURI(Uri.parse(url));
                helper.setText(R.id.tv_name, !TextUtils.isEmpty(video.getTitle()) ? video.getTitle() : "暂无标题");
            }
        }
    }
}
