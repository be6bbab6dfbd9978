/*
 * A list adapter for downloaded cloud files. Each row shows a local image thumbnail or a generic
 * file icon, plus an optional checkbox. Check states live in the flag array, indexed by adapter
 * position and sized once from the list given to the constructor. Each checkbox writes into that
 * array, and getDelete reads it back to collect the checked items. setCb shows or hides every
 * checkbox by rebinding all rows.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class OfflineCloudFileAdapter extends BaseQuickAdapter<CloudFileDownloadInfo, BaseViewHolder> {

    /**
     * Holds one entry per row of the constructor's list. It stays null when that list is null or
     * empty; then checkboxes are not wired and getDelete returns an empty list.
     */
    public boolean[] flag;

    private boolean isShow = false;//默认隐藏checkbox

    public OfflineCloudFileAdapter(Context context, List<CloudFileDownloadInfo> data) {
        super(R.layout.item_offline_cloud_file, data);
        this.mContext = context;
        if (data != null && data.size() > 0) {
            flag = new boolean[data.size()];
        }
    }


    //设置是否显示checkbox
    public void setCb(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    //是否显示checkbox
    public boolean getCb() {
        return isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudFileDownloadInfo cloudFileDownloadInfo) {
        // Taps and long presses on the row container are reported through the adapter's child
        // click listeners.
        helper.addOnLongClickListener(R.id.container);
        helper.addOnClickListener(R.id.container);
        SimpleDraweeView imageView = helper.getView(R.id.iv_fresco);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        if ("image".equalsIgnoreCase(cloudFileDownloadInfo.contentType)) {
            Uri uri1 = Uri.parse("file://"+cloudFileDownloadInfo.localPath);
            // The image is decoded at the view's width in both dimensions, or at 200 by 200 while
            // the view is unmeasured and its width is 0. Example: a view 300 px wide requests 300
            // by 300.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri1)
                    .setResizeOptions(new ResizeOptions(imageView.getWidth() == 0 ? 200 : imageView.getWidth(), imageView.getWidth() == 0 ? 200 : imageView.getWidth()))
                    .build();
            // Passing the old controller lets Fresco reuse it when this recycled row is rebound.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(imageView.getController())
                    .build();
            imageView.setController(controller);
        } else {
            // Files that are not images show a bundled icon, addressed by an android.resource URI
            // built from the package name and the drawable id.
            Uri uri = Uri.parse("android.resource://" + BasicApplication.getInstance().getPackageName() + "/" + R.drawable.icon_cloud_file_normal);
            imageView.setImageURI(uri);
        }
        checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        try {
            if (flag != null) {
                // The listener is removed before setChecked, so restoring a recycled row's state
                // does not fire the previous listener and overwrite another position's flag.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(flag[helper.getAdapterPosition()]);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The position is read when the box changes, not when the row was bound.
                        // The holder's tag mirrors the checked state.
                        flag[helper.getAdapterPosition()] = b;
                        if (b) {
                            helper.setTag(R.id.checkBox, true);
                        } else {
                            helper.setTag(R.id.checkBox, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the binding above, such as a position beyond the array's length,
            // is printed, and the row keeps whatever checkbox state it had.
            e.printStackTrace();
        }
    }

    //返回选中的条目
    public List<CloudFileDownloadInfo> getDelete() {
        // Walks the flags in order and adds the item at each checked position, so the result keeps
        // list order. It returns an empty list when nothing is checked or flag is null.
        List<CloudFileDownloadInfo> data = new ArrayList<>();
        if (flag == null) {
            return data;
        }
        for (int i = 0; i < flag.length; i++) {
            if (flag[i]) {
                data.add(getData().get(i));
            }
        }

        return data;
    }
}
