/*
 * Binds each Resource into a detail-list row holding a thumbnail and a title.
 */
package cn.zenmedor.ipad.modules.platformv2.video.adapter;

import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoResourceDetailListAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
    /**
     * Thumbnail width passed to ImageUrlUtils; nothing in this class changes it, so every row asks
     * for 240.
     */
    private int measuredWidth = 240;

    public VideoResourceDetailListAdapter(List<Resource> data) {
        super(R.layout.item_platform_resource_video_detail_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        Attachment attachment = item.attachment;
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        // A null attachment becomes an empty path rather than null, so the URL helper always
        // receives a string.
        simpleDraweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth((attachment == null ? "" : attachment.getFileRemotePath()), measuredWidth));
        // A null or empty title is replaced by a fixed placeholder text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.title) ? "该视频暂无标题" : item.title);
    }
}
