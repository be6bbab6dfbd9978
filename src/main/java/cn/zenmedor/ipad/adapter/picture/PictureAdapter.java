/*
 * Binds posts into a three-column picture grid. For the image URL, each post's thumbnail
 * attachment is preferred over the full attachment; the height always comes from the thumbnail.
 * When the adapter is built with a host activity, each row also shows a selection mark if the post
 * is in that activity's share list, which is read again on every bind.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    public  PictureAdapter(List<Posts> data) {
        super(R.layout.item_picture, data);
    }

    /**
     * Optional host, set only by the two-argument constructor; convert casts it to
     * PictureNetWorkActivity.
     */
    public Activity activity;
    /**
     * Share list fetched from the host in convert; it is replaced on every bind.
     */
    List<Posts> sharePosts;

    public PictureAdapter(List<Posts> data, Activity activity) {
        super(R.layout.item_picture, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        // Starts at a third of the screen width and becomes a third of the RecyclerView's measured
        // width once the list is attached; e.g. 900 px gives 300.
        int width = (int) BasicActivity.SCREEN_WIDTH / 3;
        RecyclerView parent =getRecyclerView();
        if(parent!=null){
            width=parent.getMeasuredWidth()/3;
        }
        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);

        ImageView ivSelected=helper.getView(R.id.iv_selected);
        String backgroundUri = null;
        try {
            if (item.getThumbAttachment() != null) {
                backgroundUri = item.getThumbAttachment().getFileRemotePath();
            } else if (item.getAttachment() != null) {
                backgroundUri = item.getAttachment().getFileRemotePath();
            }
            // With neither attachment, the helper gets null. If the helper throws, backgroundUri
            // keeps the unsized path.
            backgroundUri = ImageViewUtils.getAutoImageSizeUrlByWidth(backgroundUri, width);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, getImageHeight(item, width)));
        //使用ImageWidth、ImageHeight对ImageView进行伸缩变换处理
        LogUtil.i("setImageURI", "setImageURI:" + backgroundUri);
        // A null or empty URL skips the load, so the view keeps whatever image it showed before.
        if (!TextUtils.isEmpty(backgroundUri))
            imageView.setImageURI(Uri.parse(backgroundUri));
        try {
            // Without an activity, the selection mark's visibility is never set here.
            if (activity != null) {
                sharePosts = ((PictureNetWorkActivity) activity).getSharePosts();
                // Membership is tested with List.contains, so it follows Posts.equals.
                if(sharePosts.contains(item)){
                    ivSelected.setVisibility(View.VISIBLE);
                }else{
                    ivSelected.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Scales the thumbnail's height by width / thumbnail width; e.g. width 300 and a 200 by 400
     * thumbnail give 1.5 * 400 = 600. A missing thumbnail or width returns 270, even when the URL
     * came from the full attachment; a missing height returns 500.
     */
    private int getImageHeight(Posts posts, int width) {
        if (posts.getThumbAttachment() == null || posts.getThumbAttachment().getImageWidthInteger() == null) return 270;
        float i = (float) width / posts.getThumbAttachment().getImageWidthInteger();
        if (posts.getThumbAttachment().getImageHeightInteger() == null) return 500;
        return (int) (i * posts.getThumbAttachment().getImageHeightInteger());
    }
}
