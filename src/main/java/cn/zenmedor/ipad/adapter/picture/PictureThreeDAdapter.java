/*
 * Binds each post to a grid cell a third of the list's width. It builds a width-sized image URL
 * and sizes the image view to keep the attachment's aspect ratio. A download badge shows when the
 * post's thumb value is among the comma-separated ids stored under "abbrId" in preferences. A
 * selection mark shows when the hosting PictureNetWorkActivity's share list contains the post.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.PrefUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

public class PictureThreeDAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public PictureThreeDAdapter(List<Posts> data) {
        super(R.layout.item_picture_3d, data);
    }

    /**
     * The activity supplies the share list; with the one-argument constructor it stays null and
     * the selection mark's visibility is left as the layout has it.
     */
    public PictureThreeDAdapter(List<Posts> data, Activity activity) {
        super(R.layout.item_picture_3d, data);
        this.activity = activity;
    }

    public Activity activity;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Posts data) {
        // Screen width over three is the fallback when no RecyclerView is attached, e.g. 1536
        // gives 512.
        int imageWith = (int) BasicActivity.SCREEN_WIDTH / 3;
        final SimpleDraweeView imageView = baseViewHolder.getView(R.id.iv_icon);
        final ImageView iv_selected = baseViewHolder.getView(R.id.iv_selected);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Once attached, the list's measured width wins, with integer division: 900 gives 300.
            imageWith = recyclerView.getMeasuredWidth() / 3;
        }
        String imgUrl = null;
        // A failure here leaves imgUrl null; the image load below has its own try so the cell
        // still gets its size and badges.
        try {
            imgUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(data.getAttachment().getFileRemotePath(), imageWith);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The height comes from the same width, so the cell is sized before any image arrives.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWith, getImageHeight(data, imageWith)));
        try {
            imageView.setImageURI(Uri.parse(imgUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View cardView = baseViewHolder.getView(R.id.cardView_download);
        String downstr = PrefUtils.getString(mContext, "abbrId", "");
        // Concatenating a null thumb yields the text "null", which is why the check below tests
        // getThumb() for null first.
        String abbrid = data.getThumb() + "";
        // The preference holds downloaded ids joined by commas, and each id is compared whole.
        boolean isDown = data.getThumb() != null && Arrays.asList(downstr.split(",")).contains(abbrid);
        if (isDown) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        try {
            if (null != activity) {
                sharePosts = ((PictureNetWorkActivity) activity).getSharePosts();
                // Membership uses Posts.equals against the activity's current share list, read
                // again on every bind.
                if (sharePosts.contains(data)) {
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<Posts> sharePosts;

    /**
     * Scales the attachment's height by width over image width: width 300 with a 1200x1600 image
     * gives a rate of 0.25 and a height of 400. A missing attachment or image width returns 270; a
     * missing height alone returns 500.
     */
    private int getImageHeight(Posts attachment, int width) {
        int defaultWidth = 270;
        int defaultHeight = 500;

        if (attachment.getAttachment() == null || attachment.getAttachment().getImageWidthInteger() == null) {
            return defaultWidth;
        }
        float rate = (float) width / attachment.getAttachment().getImageWidthInteger();
        if (attachment.getAttachment().getImageHeightInteger() == null) {
            return defaultHeight;
        }
        return (int) (rate * attachment.getAttachment().getImageHeightInteger());
    }

}
