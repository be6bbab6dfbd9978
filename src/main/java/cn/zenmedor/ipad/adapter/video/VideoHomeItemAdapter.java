/*
 * Binds Posts as video tiles showing author, play count, title and a square cover, and caps the
 * list at six tiles. The cover URL is the thumbnail attachment path with "mp4" replaced by "JPG".
 * ImageViewUtils then sizes it to a third of the screen width in both dimensions.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoHomeItemAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    private int spacingInPixels;

    public VideoHomeItemAdapter(Context mContext, List<Posts> list) {
        super(R.layout.item_video_home, list);
        this.mContext = mContext;
        spacingInPixels = mContext.getResources().getDimensionPixelSize(R.dimen.y10);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        // Each post needs an author and a thumbnail attachment, since both are used here and below
        // without null checks.
        helper.setText(R.id.tv_author, item.getAuthor().getTrueName())
                .setText(R.id.tv_count, item.getViewNumber() + " 播放")
                .setText(R.id.tv_title, item.getTitle());

        SimpleDraweeView sdvCover = helper.getView(R.id.iv_icon);
        // replace swaps every "mp4" in the string, not only the extension, so a path containing
        // "mp4" elsewhere changes there too.
        String imageUrl = item.getThumbAttachment().getFileRemotePath().replace("mp4", "JPG");
        // On a screen 2048px wide this is 682px, used as both the width and the height limit.
        int thumbSize = (int) (BasicActivity.SCREEN_WIDTH / 3.0F);
        String coverUrlMax = ImageViewUtils.getMaxImageURL(imageUrl, thumbSize, thumbSize);
        LogUtil.e("imageUrl", coverUrlMax);
        sdvCover.setImageURI(Uri.parse(coverUrlMax));
    }

    @Override
    public int getItemCount() {
        // Only the first six items are shown even when mData holds more; with fewer, all of them
        // appear.
        return mData.size() > 6 ? 6 : mData.size();
    }
}
