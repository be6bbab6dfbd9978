/*
 * Shows each Posts item as an image-only tile. It reuses the item_relate_step_adapter layout,
 * which the step and work adapters also use, and sets no text.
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

public class RelatePictureAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    public RelatePictureAdapter(Context context, List<Posts> list) {
        super(R.layout.item_relate_step_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        SimpleDraweeView iv=helper.getView(R.id.iv);
        // Same fallback as the course rows: attachment path, else thumbnail path, else an empty
        // string, sized at 140 dp converted to pixels.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAttachment() != null ? item.getAttachment().getFileRemotePath() : item.getThumbAttachment() != null ? item.getThumbAttachment().getFileRemotePath() : "", DensityUtil.dip2px(mContext, 140))));
    }
}
