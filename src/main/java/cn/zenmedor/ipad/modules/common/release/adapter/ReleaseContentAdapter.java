/*
 * Multi-type list adapter for the attachments of a post. Images and videos appear as thumbnails
 * with upload progress, and files and links appear as named rows with a section label. Each
 * ReleaseViewType constant maps to a layout, and convert casts the item to its concrete class by
 * that type, so getItemType must match the class. The release flag decides whether rows show their
 * delete button, and setRelease changes it and binds all rows again. Delete taps reach whatever
 * child-click listener the owner sets.
 */
package cn.zenmedor.ipad.modules.common.release.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseEntity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseFile;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseLink;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseViewType;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class ReleaseContentAdapter extends BaseMultiItemQuickAdapter<ReleaseEntity, BaseViewHolder> {
    /**
     * Every image or video bind overwrites these two fields, so they hold no per-row state.
     */
    ImageRequest imageRequest;
    DraweeController controller;
    boolean release;

    public ReleaseContentAdapter(Context mContext, boolean release, List<ReleaseEntity> datas) {
        super(datas);
        // Registers an empty handler, so long presses on child views do nothing here.
        this.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        this.mContext = mContext;
        addItemType(ReleaseViewType.IMAGE, R.layout.item_dynamic_notice_image);
        addItemType(ReleaseViewType.VIDEO, R.layout.item_dynamic_notice_video);
        // File and link rows share one attachment layout; convert sets the icon and label for each
        // type.
        addItemType(ReleaseViewType.FILE, R.layout.item_dynamic_notice_attach);
        addItemType(ReleaseViewType.LINK, R.layout.item_dynamic_notice_attach);
        this.release = release;
    }

    public void setRelease(boolean release) {
        this.release = release;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseEntity item) {
        // The delete button is registered for child clicks on every bind. When release is false it
        // is hidden, not removed.
        helper.addOnClickListener(R.id.ib_delete);
        helper.setVisible(R.id.ib_delete, release);
        switch (item.getItemType()) {
            case ReleaseViewType.IMAGE:
                SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
                ReleaseImage releaseImage = ((ReleaseImage) item);
                ProgressBar progressBar = helper.getView(R.id.progressBar);
                // The bar is shown only while uploadState is 1 (uploading); states 0 and 2 hide
                // it.
                progressBar.setVisibility(releaseImage.uploadState == 1 ? View.VISIBLE : View.GONE);
                progressBar.setProgress(releaseImage.progress);
                // The local file path becomes a uri, and the image is decoded at about 150x150 so
                // the thumbnail stays small.
                imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(releaseImage.nativePath)))
                        .setResizeOptions(new ResizeOptions(150, 150))
                        .build();

                controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .build();
                ivImage.setController(controller);
                break;
            case ReleaseViewType.VIDEO:
                ivImage = helper.getView(R.id.iv_image);
                ReleaseVideo releaseVideo = ((ReleaseVideo) item);
                ProgressBar pbUploadProgress = helper.getView(R.id.progressBar);
                pbUploadProgress.setVisibility(releaseVideo.uploadState == 1 ? View.VISIBLE : View.GONE);
                pbUploadProgress.setProgress(releaseVideo.progress);
                // A video row shows its local cover image, requested at 300x300, instead of
                // loading the video file.
                imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrlWithFile(releaseVideo.coverPath)))
                        .setResizeOptions(new ResizeOptions(300, 300))
                        .build();
                controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .build();
                ivImage.setController(controller);
                break;
            case ReleaseViewType.FILE:
                ReleaseFile releaseFile = ((ReleaseFile) item);
                ProgressBar progressBar2 = helper.getView(R.id.progressBar);
                progressBar2.setVisibility(releaseFile.uploadState == 1 ? View.VISIBLE : View.GONE);
                progressBar2.setProgress(releaseFile.progress);
                helper.setText(R.id.tv_name, releaseFile.fileName);
                // indexOf matches with equals; ReleaseFile keeps Object's identity equals, so the
                // same object added twice resolves to its first position.
                int indexF = getData().indexOf(item);
                // The section label shows only on the first row of a run of rows of the same type.
                // With types [IMAGE, FILE, FILE], the file at index 1 gets the label and the file
                // at index 2 does not; index 0 and a missing item (-1) both count as first.
                boolean isFirstF = !(indexF > 0 && getData().get(indexF - 1).getItemType() == item.getItemType());
                ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_cloud_file_normal);
                TextView tvTypeF = helper.getView(R.id.tv_type);
                tvTypeF.setText(BasicApplication.getContext().getString(R.string.attachment_fj));
                tvTypeF.setVisibility(isFirstF ? View.VISIBLE : View.GONE);
                break;
            case ReleaseViewType.LINK:
                helper.setText(R.id.tv_name, ((ReleaseLink) item).url);
                int index = getData().indexOf(item);
                // Links follow the same run rule as files, so each consecutive group of links gets
                // one label.
                boolean isFirst = !(index > 0 && getData().get(index - 1).getItemType() == item.getItemType());
                ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.icon_link_gray);
                TextView tvType = helper.getView(R.id.tv_type);
                tvType.setText(BasicApplication.getContext().getString(R.string.attachment_lj));
                tvType.setVisibility(isFirst ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
