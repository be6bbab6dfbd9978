/*
 * Binds recommended videos into cards showing play count, author name, title and a cover sized to
 * a third of the screen width. Taps on the cv_course card are registered as child clicks, so the
 * owner handles them through a child click listener, not item clicks. When an item's title and
 * keywords are both empty, its getCvideo() is bound instead.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 推荐视频适配器
 */
public class VideoCommendAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoCommendAdapter(Context mContext, List<Video> videoList) {
        super(R.layout.item_commend_video, videoList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // Registered before the item swap, so the click still reports this row's adapter position.
        helper.addOnClickListener(R.id.cv_course);
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getKeywords())) {
            item = item.getCvideo();
        }
        TextView tvAuthor = helper.getView(R.id.tv_author_name);
        // Concatenating with an empty string turns the count into text for setText.
        helper.setText(R.id.tv_play_count, "" + item.getViewTime());

        // The author name is set only when present. Otherwise tv_author_name is cleared.
        if (item.getAuthorMember() != null && item.getAuthorMember().getTrueName() != null) {

            tvAuthor.setText(item.getAuthorMember().getTrueName());
        } else {
            tvAuthor.setText("");
        }

        // The title is set before the cover is read, so a null cover attachment, caught here,
        // still leaves the title shown.
        try {
            helper.setText(R.id.tv_name, item.getTitle());
            SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
            imageView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getCoverAtta().getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH / 3)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
