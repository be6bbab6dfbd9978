/*
 * Lays out post pictures one-third of the screen width wide, each with a height that keeps its
 * attachment's aspect ratio. When built with an Activity and a which value, a selection marker
 * appears on posts found in InternalDataActivity's work list (which 1) or picture list (which 2).
 * That list is fetched again on every bind. The full constructor also installs AppLoadMoreView as
 * the load-more footer, and long clicks on the picture container go to the child long-click
 * listener.
 */
package cn.zenmedor.ipad.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrgPictureAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    /**
     * Null when the one-argument constructor is used, which skips the selection marker entirely.
     */
    Activity activity;
    /**
     * Selects which of the activity's lists decides the marker: 1 for work posts and 2 for picture
     * posts; any other value leaves the marker as it is.
     */
    int which;
    /**
     * The lists last fetched from the activity, overwritten on each bind.
     */
    List<Posts> workPosts;
    List<Posts> picPosts;

    public OrgPictureAdapter(List<Posts> data) {
        super(R.layout.item_picture, data);
    }

    public OrgPictureAdapter(List<Posts> data, int which, Activity activity) {
        super(R.layout.item_picture, data);
        setLoadMoreView(new AppLoadMoreView());
        this.which = which;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        helper.addOnLongClickListener(R.id.ll_picture);
        int w = (int) BasicActivity.SCREEN_WIDTH / 3;
        SimpleDraweeView icon = helper.getView(R.id.iv_icon);
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        String iconUrl = null;
        // A post without an attachment throws here, leaving iconUrl null, so no image is set; the
        // height is still computed because getImageHeight handles a missing attachment.
        try {
            iconUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), w);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The icon's size is reset on every bind, so a recycled cell takes the dimensions of the
        // post now bound to it.
        icon.setLayoutParams(new FrameLayout.LayoutParams(w, getImageHeight(item, w)));
        LogUtil.e("setImageURI", "setImageURI:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setImageURI(Uri.parse(iconUrl));
        }
        try {
            if (activity != null) {
                switch (which) {
                    case 1:
                        // The cast requires the activity to be an InternalDataActivity; if it is
                        // not, the exception is printed and the marker keeps its previous
                        // visibility.
                        workPosts = ((InternalDataActivity) activity).getWorkPosts();
                        // contains compares with Posts.equals, so the marker depends on how that
                        // method matches posts.
                        if (workPosts != null && workPosts.contains(item)) {
                            iv_selected.setVisibility(View.VISIBLE);
                        } else {
                            iv_selected.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        picPosts = ((InternalDataActivity) activity).getPicPosts();
                        if (picPosts != null && picPosts.contains(item)) {
                            iv_selected.setVisibility(View.VISIBLE);
                        } else {
                            iv_selected.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales the image height by width over image width; for example, a width of 512 with a
     * 1024×768 image gives a ratio of 0.5 and a height of 384. A known width with no height gives
     * 500, and a missing attachment or image width gives 270.
     */
    private int getImageHeight(Posts item, int width) {
        if (item.getAttachment() != null && item.getAttachment().getImageWidthInteger() != null) {
            float alpha = (float) width / item.getAttachment().getImageWidthInteger();
            if (item.getAttachment().getImageHeightInteger() != null) {
                return (int) (alpha * item.getAttachment().getImageHeightInteger());
            } else {
                return 500;
            }
        }
        return 270;
    }
}
