/*
 * Lists album folders with name, image count and a cover drawn by Fresco from the folder's first
 * image path. Folders with a null or empty imagePaths show a count of 0 and no cover.
 */
package cn.zenmedor.ipad.modules.common.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.album.entity.AlbumFolder;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * 多选相册文件夹适配器
 */
public class MultipleAlbumFolderAdapter extends BaseQuickAdapter<AlbumFolder, BaseViewHolder> {
    /**
     * These hold the most recent request and controller only. Each bind overwrites them, and every
     * view receives its own controller instance at the moment it is set.
     */
    ImageRequest imageRequest;
    DraweeController controller;

    public MultipleAlbumFolderAdapter(Context mContext, @Nullable List<AlbumFolder> data) {
        super(R.layout.item_multiple_album_floder, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumFolder item) {
        // A null path list is shown as "0" rather than failing on size().
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_count, item.imagePaths == null ? String.valueOf(0) : String.valueOf(item.imagePaths.size()));
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
        if (item.imagePaths == null || item.imagePaths.isEmpty()) {
            // Clearing the controller keeps a recycled view from still showing an earlier folder's
            // cover.
            simpleDraweeView.setController(null);
            return;
        }
        // The cover is decoded at 100 by 100 to keep the thumbnail decode small.
        imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item.imagePaths.get(0)))).setResizeOptions(new ResizeOptions(100, 100)).build();
        controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
        simpleDraweeView.setController(controller);
    }
}
