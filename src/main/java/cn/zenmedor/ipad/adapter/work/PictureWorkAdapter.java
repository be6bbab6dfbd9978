/*
 * Binds each Posts item to a picture cell whose width is a third of the list and whose height
 * keeps the image's aspect ratio. convert picks the attachment or thumbnail URL, has
 * ImageViewUtils size it to that width, and asks getImageHeight for the cell height. When the
 * adapter was built with an Activity, convert also shows or hides the selection marker by reading
 * the share list from WorkActivity.
 */
package cn.zenmedor.ipad.adapter.work;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureWorkAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public PictureWorkAdapter(List<Posts> data) {
        super(R.layout.item_picture, data);
    }

    public Activity activity;

    public PictureWorkAdapter(Activity activity, List<Posts> data) {
        super(R.layout.item_picture, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Posts posts) {
        // Fallback width for when the adapter has no RecyclerView. Otherwise the measured width is
        // used instead, so a list 1200 px wide gives 400 px cells.
        int width = (int) BasicActivity.SCREEN_WIDTH / 3;
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            width = recyclerView.getMeasuredWidth() / 3;
        }
        SimpleDraweeView imageView = baseViewHolder.getView(R.id.iv_icon);
        ImageView iv_selected = baseViewHolder.getView(R.id.iv_selected);

        // The attachment takes priority over the thumbnail attachment. If neither exists, the URL
        // stays empty and no image URI is set below.
        String thumbUrl = "";
        if (posts.getAttachment() != null) {
            thumbUrl = posts.getAttachment().getFileRemotePath();
        } else if (posts.getThumbAttachment() != null) {
            thumbUrl = posts.getThumbAttachment().getFileRemotePath();
        }

        // If sizing fails, thumbUrl keeps the unsized remote path, so the image still loads.
        try {
            thumbUrl  = ImageViewUtils.getAutoImageSizeUrlByWidth(thumbUrl, width);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The height comes from getImageHeight so the cell keeps the attachment's stored
        // proportions at the computed width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, getImageHeight(posts, width));
        imageView.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(thumbUrl)) {
            imageView.setImageURI(Uri.parse(thumbUrl));
        }
        //选中状态
        try {
            // The cast requires the Activity to be a WorkActivity. Any exception here, including a
            // cast failure or a null share list, is swallowed and leaves the marker as the
            // recycled view had it.
            if (activity != null) {
                sharePosts = ((WorkActivity) activity).getSharePosts();
                if (sharePosts.contains(posts)) {
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The share list as last read from WorkActivity. It is refreshed only inside convert.
     */
    List<Posts> sharePosts;

    /**
     * Looks for an attachment in the order attachment, thumbnail, original, and scales its height
     * by width over image width. Width 400 with a 1200x900 image gives a ratio of 0.333 and a
     * height of 300. With no attachment or no stored width the height is 270; with a width but no
     * stored height it is 500.
     */
    private int getImageHeight(Posts posts, int width) {
        Attachment attachment = null;
        int realHeight = 270;
        if (posts.getAttachment() != null) {
            attachment = posts.getAttachment();
        } else if (posts.getThumbAttachment() != null) {
            attachment = posts.getThumbAttachment();
        } else if (posts.getOrgAttachment() != null) {
            attachment = posts.getOrgAttachment();
        }
        if (attachment != null && attachment.getImageWidthInteger() != null) {
            float ratio = width / (float) attachment.getImageWidthInteger();
            realHeight = attachment.getImageHeightInteger() == null ? 500 : (int) ((float) attachment.getImageHeightInteger() * ratio);
        }
        return realHeight;
    }
}
