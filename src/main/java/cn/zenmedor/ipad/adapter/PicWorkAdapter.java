/*
 * Shows a list of image URLs as thumbnails in item_picture_upload rows, each sized to width 200
 * through ImageViewUtils, and reports clicks and long clicks on the icon to the adapter's child
 * listeners.
 */
package cn.zenmedor.ipad.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PicWorkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicWorkAdapter(List<String> data) {
        super(R.layout.item_picture_upload, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        SimpleDraweeView ivIcon = holder.getView(R.id.iv_icon);
        holder.addOnLongClickListener(R.id.iv_icon);
        holder.addOnClickListener(R.id.iv_icon);
        // A null entry still gets both listeners but no new image.
        if (item != null) ivIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item, 200)));
    }
}
