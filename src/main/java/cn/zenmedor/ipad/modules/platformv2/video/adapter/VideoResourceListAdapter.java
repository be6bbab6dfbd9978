/*
 * Binds each Resource into a numbered episode row with a thumbnail, a title and a duration label,
 * numbering rows by their RecyclerView position.
 */
package cn.zenmedor.ipad.modules.platformv2.video.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoResourceListAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
    /**
     * Thumbnail width sent to ImageUrlUtils; it stays 240 in this class.
     */
    private int measuredWidth = 240;

    public VideoResourceListAdapter(List<Resource> data) {
        super(R.layout.item_platform_resource_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        TextView textViewNumber = helper.getView(R.id.tv_episode_number);
        // The label is the adapter position plus one, so position 0 shows 1 and position 4 shows
        // 5.
        int adapterPosition = helper.getAdapterPosition();
        textViewNumber.setBackgroundResource(R.drawable.layer_video_episode_number);
        textViewNumber.setText(String.valueOf(adapterPosition + 1));

        Attachment attachment = item.attachment;
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        simpleDraweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth((attachment == null ? "" : attachment.getFileRemotePath()), measuredWidth));
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.title) ? "该视频暂无标题" : item.title);
        // Duration comes from the first entry of the attachments list, a different field from the
        // single attachment used for the thumbnail; with a null or empty list it shows 00:00.
        helper.setText(R.id.tv_duration, item.attachments != null && item.attachments.size() > 0 ? item.attachments.get(0).getDuration() : "00:00");
    }
}
