/*
 * Multi-type list for the video home screen, where each entry is either a sort header or a video,
 * told apart by getItemType. Type 1 casts the entry to VideoHomeSort and shows its name. Type 2
 * casts it to Video and shows title, view count and a cover sized from 200dp. An entry of type 1
 * or 2 must be of the matching class, or the cast fails.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoHomeEntity;
import cn.zenmedor.ipad.pojo.video.VideoHomeSort;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VideoHomeAdapter extends BaseMultiItemQuickAdapter<VideoHomeEntity, BaseViewHolder> {

    public VideoHomeAdapter(Context mContext, List<VideoHomeEntity> data) {
        super(data);
        this.mContext = mContext;
        // 1: sort header, 2: video item
        addItemType(1, R.layout.item_video_home_sort);
        addItemType(2, R.layout.item_video_home_video);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoHomeEntity entity) {
        // Any other type falls through the switch, and the row is left unbound.
        switch (entity.getItemType()) {
            case 1:
                VideoHomeSort videoHomeSort = (VideoHomeSort) entity;
                baseViewHolder.setText(R.id.tv_type, videoHomeSort.name);
                break;

            case 2:
                Video video = (Video) entity;
                // A null or empty title is replaced by a fixed placeholder text.
                String title = TextUtils.isEmpty(video.getTitle()) ? "暂无标题" : video.getTitle();
                baseViewHolder.setText(R.id.tv_title, title)
                        .setText(R.id.tv_view_num, video.getViewTime() == null ? "0" : String.valueOf(video.getViewTime()));

                SimpleDraweeView imageView = baseViewHolder.getView(R.id.iv_fresco);

                // A missing cover gives "", so Uri.parse still gets a string. 200dp is converted
                // to pixels through the application context, for example 400px at density 2.
                String imageUrl = video.getCoverAtta() == null ? "" :
                        ImageViewUtils.getAutoImageSizeUrl(video.getCoverAtta().getFileRemotePath(),
                                DensityUtil.dip2px(BasicApplication.getContext(), 200));

                imageView.setImageURI(Uri.parse(imageUrl));
                break;
        }
    }
}
