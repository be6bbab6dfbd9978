/*
 * Shows ImageItem entries from the image picker as thumbnails. Each local path is compressed, the
 * bitmap is saved under a time-stamped name and the thumbnail is loaded from that file. Failures
 * in compression or saving are only logged and leave the icon unset; no click listeners are
 * registered.
 */
package cn.zenmedor.ipad.adapter;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class PictureUploadAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public PictureUploadAdapter(List<ImageItem> data) {
        super(R.layout.item_picture_upload, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageItem item) {
        SimpleDraweeView ivIcon = holder.getView(R.id.iv_icon);
        LogUtil.e("path", "path:" + item.path);
        String path = item.path;
        // The current millisecond count plus .jpg, so rebinding the same item saves another file.
        String newPath = System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtil.compressImageFromFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            try {
                ivIcon.setImageURI(Uri.parse("file://" + FileUtil.saveBitmap(bitmap, newPath)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
