/*
 * Shows one upload task per row: a 150 by 150 preview of the local file, its name, a video marker,
 * a status icon and text, and a round progress bar. convert builds all of this from the task's
 * resourceItem, status, speed and byte counts, so the uploader only has to update those fields and
 * rebind the row. Clicks on the status icon and the delete button reach the owner through the
 * item-child click callback.
 */
package cn.zenmedor.ipad.modules.mine.collect.adapter;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadTask;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.RoundStatusProgressBar;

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
 * 收藏界面上传进度的adapter
 *
 */

public class UploadTaskAdapter extends BaseQuickAdapter<UploadTask, BaseViewHolder> {

    private int statusColorDefault;
    private int statusColorError;

    public UploadTaskAdapter(List<UploadTask> data) {
        super(R.layout.item_collect_upload_task, data);

        // The two status colors are looked up once here instead of on every bind.
        statusColorDefault = ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorGrayABBAC1);
        statusColorError = ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorRedFF4200);

        //统一处理长按事件
        setOnItemChildLongClickListener((adapter, view, position) -> {
        });

        setOnItemLongClickListener((adapter, view, position) -> false);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadTask item) {
        helper.addOnClickListener(R.id.ib_status);
        helper.addOnClickListener(R.id.ib_delete);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        TextView tvFileName = helper.getView(R.id.tv_name);
        String imageUrl = "";
        String tempFileName = "";
        boolean isVideo = false;
        // With no resourceItem, the name and URL stay empty and the video marker is hidden.
        if (item.resourceItem != null) {
            isVideo = item.resourceItem.itemType == 2;
            tempFileName = item.resourceItem.getFileName();
            //1 图片, 2 视频
            imageUrl = ImageUrlUtils.getImageUrlWithFile(item.resourceItem.itemType == 1 ? item.resourceItem.path : item.resourceItem.thumbPath);
        }

        // TextUtils.isEmpty treats null and empty the same way; in either case the literal text
        // "null" is parsed as the source instead.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl))
                .setResizeOptions(new ResizeOptions(150, 150))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        simpleDraweeView.setController(controller);

        helper.getView(R.id.iv_tag_video).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        tvFileName.setText(tempFileName);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView imageView = helper.getView(R.id.ib_status);
        String tempStatus = "";
        // The text is reset to gray first because only the failed state turns it red, and a
        // recycled view could otherwise stay red.
        tvStatus.setTextColor(statusColorDefault);
        // Status 0 shows the default icon with no text, 2 shows the speed as a formatted size per
        // second, and 4 is the failure state. A value outside 0 to 5 sets no icon, so the view
        // keeps whatever icon it showed last.
        switch (item.status) {
            case 0:
                imageView.setImageResource(R.drawable.icon_progress_state_default);
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_progress_state_waiting);
                tempStatus = "等待上传";
                break;
            case 2:
                tempStatus = String.format("%s/s", Formatter.formatFileSize(BasicApplication.getInstance(), item.speed));
                imageView.setImageResource(R.drawable.icon_progress_state_loading);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_progress_state_pause);
                tempStatus = "暂停上传";
                break;
            case 4:
                tvStatus.setTextColor(statusColorError);
                imageView.setImageResource(R.drawable.icon_progress_state_error);
                tempStatus = "上传失败";
                break;
            case 5:
                imageView.setImageResource(R.drawable.icon_progress_state_finish);
                tempStatus = "上传完成";
                break;
        }

        tvStatus.setText(tempStatus);
        RoundStatusProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Multiplying by 1f forces float division. For example, currentSize 512 of totalSize 2048
        // gives 0.25, times 100 is 25, which is then cast to int.
        progressBar.setProgress((int) (item.currentSize * 1f / item.totalSize * 100));
        progressBar.setStatus(item.status);
    }
}
