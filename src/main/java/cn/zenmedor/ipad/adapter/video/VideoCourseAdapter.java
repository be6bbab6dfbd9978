/*
 * Binds course syllabus entries, each wrapping a Posts, into rows with a thumbnail, title and
 * description. The image prefers the thumbnail attachment, falls back to the original attachment,
 * and uses an empty string when neither exists. A null or empty title or keywords is shown as
 * empty text.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.VideoSyllabus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 视频课程适配器
 */
public class VideoCourseAdapter extends BaseQuickAdapter<VideoSyllabus, BaseViewHolder> {

    public VideoCourseAdapter(Context mContext, List<VideoSyllabus> videoList) {
        super(R.layout.item_video_course, videoList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSyllabus videoSyllabus) {
        Posts posts = videoSyllabus.getSyllabus();
        // An entry without a Posts returns early, so a recycled row keeps the previous entry's
        // image and text.
        if (posts == null) return;
        SimpleDraweeView imageView = helper.getView(R.id.iv_icon);
        // The empty-string fallback keeps Uri.parse from receiving null when there is no
        // attachment.
        imageView.setImageURI(Uri.parse(posts.getThumbAttachment() != null ? posts.getThumbAttachment().getFileRemotePath() :
                posts.getOrgAttachment() != null ? posts.getOrgAttachment().getFileRemotePath() : ""));
        helper.setText(R.id.tv_title, TextUtils.isEmpty(posts.getTitle()) ? "" : posts.getTitle());
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(posts.getKeywords()) ? "" : posts.getKeywords());
    }
}
