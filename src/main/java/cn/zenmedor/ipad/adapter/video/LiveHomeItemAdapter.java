/*
 * Binds LiveHome entries to item_school_live cards. Each card gets a cover image, view and like
 * counts, a record tag, the author's head image and name, and the title. The cover prefers the
 * attachment and falls back to the member's head picture. Image URLs are sized through
 * ImageUrlUtils.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiveHomeItemAdapter extends BaseQuickAdapter<LiveHome, BaseViewHolder> {
    public LiveHomeItemAdapter(Context mContext, List<LiveHome> liveHomeList) {
        super(R.layout.item_school_live, liveHomeList);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHome item) {
        // The cover choice is the attachment path first, then the member's head picture, each
        // requested at the full display width. If neither is present, the URI stays empty.
        String coverUrl = "";
        if (item.getAttachment() != null && !TextUtils.isEmpty(item.getAttachment().getFileRemotePath())) {
            coverUrl = ImageUrlUtils.getImageUrlWithWidth(item.getAttachment().getFileRemotePath(), DensityUtil.getDisplayWidthPixels());
        } else if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getHeadPic()))
            coverUrl = ImageUrlUtils.getImageUrlWithWidth(item.getMember().getHeadPic(), DensityUtil.getDisplayWidthPixels());
        SimpleDraweeView iconView = helper.getView(R.id.iv_image);
        iconView.setImageURI(Uri.parse(coverUrl));
        // Without a live record, both counters show 0.
        int likeCount = 0;
        int viewCount = 0;
        if (item.getLiveRecord() != null) {
            likeCount = item.getLiveRecord().getLikeNumber();
            viewCount = item.getLiveRecord().getViewNumber();
        }
        // getState() is unboxed here, so the state must be non-null. The record tag is visible
        // only when the state equals 2.
        helper.setText(R.id.tv_view_num, String.valueOf(viewCount)).setText(R.id.tv_praise_num, String.valueOf(likeCount))
                .setVisible(R.id.tv_record_tag, item.getState().intValue() == 2);
        String headUrl = "";
        // The head image is requested at 40dp converted to pixels. Without a member, the URI is
        // empty.
        if (item.getMember() != null)
            headUrl = ImageUrlUtils.getImageUrlWithWidth(item.getMember().getHeadPic(), DensityUtil.dip2px(40));
        ((SimpleDraweeView) helper.getView(R.id.iv_head)).setImageURI(Uri.parse(headUrl));
        // With a member but an empty name, the fallback 佚名 is shown. With no member at all, the
        // name view keeps the text it already had.
        if (item.getMember() != null)
            helper.setText(R.id.tv_author_name, TextUtils.isEmpty(item.getMember().getTrueName()) ? "佚名" : item.getMember().getTrueName());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
