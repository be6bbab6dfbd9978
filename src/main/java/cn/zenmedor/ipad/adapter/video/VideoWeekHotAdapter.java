/*
 * Binds weekly-hot videos with a title, a fixed text line and a cover loaded through Universal
 * Image Loader. Rows with no cover path load no image.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoWeekHotAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoWeekHotAdapter(Context context, List<Video> data) {
        super(R.layout.item_video_hot, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        LogUtil.e("convert", "convert");
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, "会画了");
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Both the attachment and its path must be present, so this row skips the image rather
        // than throwing.
        if (item.getCoverAtta() != null && item.getCoverAtta().getFileRemotePath() != null) {
            String url = item.getCoverAtta().getFileRemotePath();
            // These are the declared layout sizes, not measured pixels, so they are the negative
            // constants when the layout uses match_parent or wrap_content.
            int width = imageView.getLayoutParams().width;
            int height = imageView.getLayoutParams().height;
            String maxURL = ImageViewUtils.getMaxImageURL(url, width, height);
            ImageLoader.getInstance().displayImage(maxURL, imageView);
        }
    }

}
