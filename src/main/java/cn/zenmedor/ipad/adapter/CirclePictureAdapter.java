/*
 * Binds each attachment of a post to a grid cell image in Fresco, with a URL sized for 60dp in
 * pixels. CircleAdapter nests it in type-2 post rows and handles its item clicks.
 */
package cn.zenmedor.ipad.adapter;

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

public class CirclePictureAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {

    public CirclePictureAdapter(Context context, List<Attachment> data) {
        super(R.layout.item_circle_more_child, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachment attachment) {
        // Any exception while building the URL is logged, and the cell's image is left as it was.
        try {
            SimpleDraweeView iconView = helper.getView(R.id.iv_icon);
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrl(attachment.getFileRemotePath(), DensityUtil.dip2px(mContext, 60)));
            iconView.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
