/*
 * Binds each Posts item to a related-course row, with a sized image and the post's title as text.
 * The library calls convert for each bound row.
 */
package cn.zenmedor.ipad.adapter.relate;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelateCourseAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    public RelateCourseAdapter(Context context, List<Posts> list) {
        super(R.layout.item_relate_course_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        SimpleDraweeView iv=helper.getView(R.id.iv);
        // The attachment path comes first, then the thumbnail path, then an empty string. Images
        // here are requested at 140 dp in pixels, smaller than the 180 dp used by the book and
        // video rows.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAttachment() != null ? item.getAttachment().getFileRemotePath() : item.getThumbAttachment() != null ? item.getThumbAttachment().getFileRemotePath() : "", DensityUtil.dip2px(mContext, 140))));
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
