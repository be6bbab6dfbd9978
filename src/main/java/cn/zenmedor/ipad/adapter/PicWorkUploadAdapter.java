/*
 * Shows upload thumbnails for TeaUpImageItem entries and picks the source by attachment id. An id
 * of -1 marks a local file, which is compressed, written to a new file and shown from disk; any
 * other id loads the path through ImageViewUtils at width 200. Taps and long taps on the icon go
 * to the adapter's child listeners.
 */
package cn.zenmedor.ipad.adapter;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.TeaUpImageItem;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PicWorkUploadAdapter extends BaseQuickAdapter<TeaUpImageItem, BaseViewHolder> {

    public PicWorkUploadAdapter(List<TeaUpImageItem> data) {
        super(R.layout.item_picture_upload, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeaUpImageItem item) {
        SimpleDraweeView ivIcon = holder.getView(R.id.iv_icon);
        holder.addOnLongClickListener(R.id.iv_icon);
        holder.addOnClickListener(R.id.iv_icon);
        LogUtil.e("path", "path:" + item.getPath());
        if (item.getAttId() == -1) {
            String path = item.getPath();
            // The current time in milliseconds plus .jpg, so each bind of a local item writes a
            // new file.
            String newPath = System.currentTimeMillis() + ".jpg";

            Bitmap bitmap = ImageUtil.compressImageFromFile(path);
            // If compression returns null, the icon is left unset.
            if (bitmap != null) {
                ivIcon.setImageURI(Uri.parse("file://" + FileUtil.saveBitmap(bitmap, newPath)));
            }
        } else {
            if (item.getPath() != null) {
                ivIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getPath(), 200)));
            }
        }
    }
}
