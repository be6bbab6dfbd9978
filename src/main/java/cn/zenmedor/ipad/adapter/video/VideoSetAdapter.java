/*
 * Shows each row's 1-based position as its label, ignoring the video's own fields.
 */
package cn.zenmedor.ipad.adapter.video;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoSetAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoSetAdapter(List<Video> data) {
        super(R.layout.item_video_set, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        // getAdapterPosition is 0-based, so the first row reads "1".
        helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1) + "");
    }
}
