/*
 * Shows each Attachment as one image in a picture row, asking for an image size of 140 dp
 * converted to pixels for the current screen density.
 */
package cn.zenmedor.ipad.adapter.lesson;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LessonPictureAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {
    public LessonPictureAdapter(Context context, List<Attachment> attachmentList) {
        super(R.layout.item_relate_step_adapter, attachmentList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachment item) {
        final SimpleDraweeView iv = helper.getView(R.id.iv);
        // A null item passes an empty path to the URL builder instead of dereferencing null.
        // dip2px turns 140 dp into pixels, so the requested size matches the view on any density.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item != null ? item.getFileRemotePath() : "", DensityUtil.dip2px(mContext, 140))));
    }
}
