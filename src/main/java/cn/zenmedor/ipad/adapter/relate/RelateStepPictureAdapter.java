/*
 * Shows each Posts item as an image-only tile in the shared step layout. The image comes straight
 * from the post's own remote path.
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

public class RelateStepPictureAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {
    public RelateStepPictureAdapter(Context context, List<Posts> list) {
        super(R.layout.item_relate_step_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        SimpleDraweeView iv=helper.getView(R.id.iv);
        // There are no attachment fallbacks and no empty-string default here. Whatever
        // getFileRemotePath returns is passed on directly, with a 140 dp width in pixels.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getFileRemotePath(), DensityUtil.dip2px(mContext, 140))));
    }
}
