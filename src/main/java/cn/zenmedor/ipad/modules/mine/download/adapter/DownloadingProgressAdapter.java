/*
 * Binds one download per row. The thumbnail and title come from the type of progress.extra1, the
 * check icon shows in edit mode, and the progress bar, status text and speed come from the live
 * task state. convert restores the DownloadTask for the record, stamps the row's holder with the
 * record's tag, and registers a DownloadListener that refreshes that row on every start, progress,
 * error, finish or remove event. Because holders are recycled, the tag on the holder decides
 * whether a listener may still refresh it, which keeps one task's progress from being drawn in
 * another row.
 */
package cn.zenmedor.ipad.modules.mine.download.adapter;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class DownloadingProgressAdapter extends BaseQuickAdapter<Progress, DownloadingProgressAdapter.DownloadViewHolder> {

    /**
     * Overwritten on every bind, so after several rows these hold only the request and controller
     * of the last row bound.
     */
    private ImageRequest imageRequest;
    private DraweeController controller;

    private boolean isEditMode;
    private List<String> checkedProgressTags;

    public DownloadingProgressAdapter(List<Progress> data) {
        super(R.layout.item_downloading_resource, data);
    }

    /**
     * Rebinds every row so the check icon's visibility follows the new mode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference and read in convert; changes the caller makes show after the
     * next row refresh.
     */
    public void setCheckedProgressTags(List<String> checkedProgressTags) {
        this.checkedProgressTags = checkedProgressTags;
    }

    @Override
    protected void convert(DownloadViewHolder viewHolder, Progress progress) {
        //显示的图片
        SimpleDraweeView draweeView = viewHolder.getView(R.id.iv_fresco);
        TextView tvName = viewHolder.getView(R.id.tv_name);
        Serializable extra = progress.extra1;
        // The scale type is reset on each bind because rows are recycled; Resource with catId 4
        // and cloud files switch it to CENTER_INSIDE.
        draweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = "";
        String title = "";
        if (extra instanceof ImageBody) {
            ImageBody imageBody = (ImageBody) extra;
            url = imageBody.getImageUrl();
            // Only images for which ossImage returns true get the width-200 URL; the others use
            // getImageUrl as is.
            if (imageBody.ossImage()) {
                url = ImageUrlUtils.getImageUrlWithWidth(imageBody.getImageUrl(), 200);
            }
        } else if (extra instanceof Resource) {
            Resource resoure = (Resource) extra;
            title = resoure.title;
            if (resoure.catId == 4) {
                draweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            url = ImageUrlUtils.getImageUrlWithWidth(resoure.getImageUrl(), 200);
        } else if (extra instanceof CustomCloudFileContent) {
            CustomCloudFileContent cloudFileContent = (CustomCloudFileContent) extra;
            String fileName = cloudFileContent.fileName;
            if (TextUtils.isEmpty(fileName)) {
                fileName = cloudFileContent.key;
            }
            int resId = FileUtil.getFileIconResId(fileName, "3:2");
            url = ImageUrlUtils.getImageUrlWithRes(resId);
            draweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            title = progress.fileName;
        }
        tvName.setText(title);

        // An empty URL is replaced by the literal text null so Uri.parse always gets a non-empty
        // string.
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }

        imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();

        controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(imageRequest)
                .build();
        draweeView.setController(controller);

        ImageView ivFlagCheck = viewHolder.getView(R.id.iv_flag_check);
        ivFlagCheck.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        ivFlagCheck.setImageResource(checkedProgressTags != null && checkedProgressTags.contains(progress.tag) ? R.drawable.icon_pitch_on_download : R.drawable.icon_unselected_download);

        DownloadTask task = OkDownload.restore(progress);
        viewHolder.tag = progress.tag;
        // From here on the task's own progress is used, which is the download's current state
        // rather than the record the row was bound with.
        progress = task.progress;
        task.register(new DownloadingProgressAdapter.DownloadListener(viewHolder.tag, viewHolder));

        TextView tvStatus = viewHolder.getView(R.id.tv_status);
        // Gray text and the normal drawable are set first and overridden per status below, so a
        // recycled row never keeps the colors of the row it last showed.
        tvStatus.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGray7E848C));
        ProgressBar pbProgress = viewHolder.getView(R.id.progress_bar);
        // fraction is a share of one: 0.375 becomes 37.5 and the int cast cuts it to 37.
        pbProgress.setProgress((int) (progress.fraction * 100));
        pbProgress.setProgressDrawable(BasicApplication.getInstance().getDrawable(R.drawable.progress_drawable_download_normal));

        TextView tvSpeed = viewHolder.getView(R.id.tv_speed);

        String status = "";
        String speedString = "";
        switch (progress.status) {
            case Progress.NONE:
                status = "未开始";
                break;
            case Progress.PAUSE:
                tvStatus.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB7000));
                status = "已暂停";
                break;
            case Progress.FINISH:
                status = "缓存完成";
                break;
            case Progress.LOADING:
                tvStatus.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlack383940));
                pbProgress.setProgressDrawable(BasicApplication.getInstance().getDrawable(R.drawable.progress_drawable_download));
                // Speed is shown only while loading, formatted as a file size per second; every
                // other status leaves the speed text empty.
                speedString = String.format("%s/s", Formatter.formatFileSize(BasicApplication.getContext(), progress.speed));
                status = "正在缓存";
                break;
            case Progress.ERROR:
                tvStatus.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorRedFF4200));
                status = "缓存失败";
                break;
            case Progress.WAITING:
                status = "等待缓存";
                break;
        }

        tvStatus.setText(status);
        tvSpeed.setText(speedString);
    }

    /**
     * 下载监听
     */
    private class DownloadListener extends com.lzy.okserver.download.DownloadListener {
        private DownloadViewHolder holder;

        /**
         * tag is the record tag read at bind time and holder is the row it was bound to; the
         * superclass keeps the tag that notifyUpdate compares.
         */
        DownloadListener(Object tag, DownloadViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onProgress(Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onError(Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            notifyUpdate();
        }

        @Override
        public void onRemove(Progress progress) {
            notifyUpdate();
        }

        /**
         * Every event takes this same path, and the refresh simply rebinds the row, which reads
         * the task's progress again.
         */
        private void notifyUpdate() {
            // 只刷新仍绑定着该任务的条目
            if (tag == holder.tag) {
                try {
                    // Any exception from the refresh is printed and otherwise ignored.
                    notifyItemChanged(holder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 加入了tag，记录当前holder绑定的下载任务，防止刷新的时候进度条错乱
     */
    public static class DownloadViewHolder extends BaseViewHolder {
        /**
         * Set in convert to the bound record's tag and compared by reference in
         * DownloadListener.notifyUpdate.
         */
        public String tag;

        public DownloadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
