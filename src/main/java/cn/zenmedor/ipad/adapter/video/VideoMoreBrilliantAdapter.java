/*
 * Binds posts into rows showing title, news subtitle, author nickname, creation time, an episode
 * count taken from the attachments, and a cover. Text binding is wrapped in a try block, so a post
 * lacking news or author still gets its count and image. The cover is the thumbnail path with
 * "mp4" replaced by "JPG", sized to the full screen width.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 精彩更多适配器
 */
public class VideoMoreBrilliantAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    public VideoMoreBrilliantAdapter(Context mContext, List<Posts> postsList) {
        super(R.layout.item_video_more_brilliant, postsList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        // The chain stops at the first failing getter, so the fields after it keep the recycled
        // row's old text.
        try {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_subtitle, item.getNews().getSubTitle())
                    .setText(R.id.tv_author, item.getAuthor().getNickName())
                    .setText(R.id.tv_time, this.timeFormat(item.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tv_size = helper.getView(R.id.tv_size);
        // Counts the attachments, for example three gives "共3 集". The attachments list must not be
        // null.
        tv_size.setText("共" + item.getAttachments().size() + " 集");
        // An alpha of 5 out of 255 makes the label background almost transparent.
        tv_size.getBackground().setAlpha(5);

        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        String url = item.getThumbAttachment().getFileRemotePath().replace("mp4", "JPG");
        // This overload takes a String, which the view parses itself.
        imageView.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(url, (int) BasicActivity.SCREEN_WIDTH));
    }

    /**
     * A new formatter is built on each call. Locale.CHINA has no visible effect because the
     * pattern is all numeric; the default time zone decides the shown hour.
     */
    public String timeFormat(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(time);
    }
}
