/*
 * Binds each Video item to a related-video row, showing its cover image and title. The library
 * calls convert for each bound row.
 */
package cn.zenmedor.ipad.adapter.relate;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelateVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public RelateVideoAdapter(Context context, List<Video> list) {
        super(R.layout.item_relate_video_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        SimpleDraweeView iv=helper.getView(R.id.iv);
        // Only the cover attachment is consulted, and an empty path is used when it is null. The
        // width is 180 dp converted to pixels, matching the book rows.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getCoverAtta() != null ? item.getCoverAtta().getFileRemotePath() : "", DensityUtil.dip2px(mContext, 180))));
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
