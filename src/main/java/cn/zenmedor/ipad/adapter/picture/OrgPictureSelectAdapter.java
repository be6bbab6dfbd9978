/*
 * Binds posts into a two-column picture picker sized to seven-ninths of the screen width. A
 * selection mark shows on each post whose checked flag is set. Each row asks for an image URL
 * sized to its column and takes its height from the attachment's recorded dimensions.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrgPictureSelectAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public OrgPictureSelectAdapter(List<Posts> data) {
        super(R.layout.item_picture_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {

        //屏幕宽度的7/9，再减去dp2px(mContext,20)，两列显示
        int width = (int) (BasicActivity.SCREEN_WIDTH * 7.0F / 9.0F - DensityUtil.dip2px(mContext, 20)) / 2;
        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        String backgroundUri = null;
        try {
            // A null attachment makes this throw; the URL stays null and the isEmpty check below
            // skips the load.
            backgroundUri = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), width);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View selectedView = helper.getView(R.id.iv_selected);
        // Selection is read from the post itself, so it is kept in the data items rather than in
        // the views.
        if (item.isChecked()) {
            selectedView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setVisibility(View.GONE);
        }
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, getImageHeight(item, width)));
        LogUtil.e("setImageURI", "setImageURI:" + backgroundUri);
        if (!TextUtils.isEmpty(backgroundUri))
            imageView.setImageURI(Uri.parse(backgroundUri));
    }

    /**
     * Scales the attachment's image height by width / image width; e.g. width 300 and a 600 by 800
     * image give 0.5 * 800 = 400. A missing attachment or width returns 270; a missing height
     * returns 500.
     */
    private int getImageHeight(Posts posts, int width) {
        if (posts.getAttachment() == null || posts.getAttachment().getImageWidthInteger() == null) return 270;
        float i = (float) width / posts.getAttachment().getImageWidthInteger();
        if (posts.getAttachment().getImageHeightInteger() == null) return 500;
        return (int) (i * posts.getAttachment().getImageHeightInteger());
    }
}
