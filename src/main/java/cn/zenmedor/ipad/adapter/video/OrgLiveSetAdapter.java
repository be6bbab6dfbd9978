/*
 * Binds LiveHome entries to item_org_live_child cards. Each card gets a title and memo with a 直播
 * fallback, the member's name and head image, a state label and a cover image. The label and the
 * cover source both depend on the numeric state, and the cover is loaded only when that source
 * yields a non-empty URL.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrgLiveSetAdapter extends BaseQuickAdapter<LiveHome, BaseViewHolder> {
    public OrgLiveSetAdapter(Context mContext, List<LiveHome> liveHomeList) {
        super(R.layout.item_org_live_child, liveHomeList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHome item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "直播" : item.getTitle());
        helper.setText(R.id.tv_desc, !TextUtils.isEmpty(item.getMemo()) ? item.getMemo() : "直播");
        // The name is set only when both the member and the name are present. Otherwise the view
        // keeps its earlier text.
        if (item.getMember() != null && item.getMember().getTrueName() != null)
            helper.setText(R.id.tv_name, item.getMember().getTrueName());
        TextView viewById = (TextView) helper.getView(R.id.tv_live_state);
        // The unboxing means the state must be non-null.
        int state = item.getState();
        String url = null;
        // State 1 labels the card 正在直播 and uses the thumbnail URL as the cover.
        if (state == 1) {
            viewById.setText("正在直播");
            url = item.getThumbUrl();
        } else if (state == 2) {
            if (item.getLiveRecord() != null && item.getLiveRecord().getVideoAtta() != null
                    && item.getLiveRecord().getVideoAtta().getFileRemotePath() != null) {
                viewById.setText("直播回放");
            } else {
                viewById.setText("待直播");
            }
            if (item.getAttachment() != null)
                url = item.getAttachment().getFileRemotePath();
        }
        SimpleDraweeView sdw_head = (SimpleDraweeView) helper.getView(R.id.sdw_head);
        // The head picture is requested at width 200. Without a member or picture, a file URI
        // built from the default drawable's resource id is set instead.
        if (item.getMember() != null && item.getMember().getHeadPic() != null) {
            sdw_head.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getMember().getHeadPic(), 200));
        } else {
            sdw_head.setImageURI(Uri.parse("file://" + R.drawable.icon_default_menu));
        }
        SimpleDraweeView iv_icon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        int layoutParamsW = iv_icon.getLayoutParams().width;
        int layoutParamsH = iv_icon.getLayoutParams().height;
        if (!TextUtils.isEmpty(url)) {
            // The cover is requested at width 640 and the view's layout height. With an empty url,
            // or a state other than 1 or 2, the image is cleared on this bind.
            iv_icon.setImageURI(ImageViewUtils.getMaxImageURLPNG(url, 640, layoutParamsH));
        } else {
            iv_icon.setImageURI((Uri) null);
        }
    }
}
