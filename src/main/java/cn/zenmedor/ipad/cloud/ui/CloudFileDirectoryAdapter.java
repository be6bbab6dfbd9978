/*
 * Binds EntityCloudObject rows into item_cloud_object cells through BaseQuickAdapter. For each
 * bound row, convert registers a long click on the container and shows the check control only
 * while checkEnable is set. It then fills in the name and an optional description, and picks the
 * icon views by item type. Type 2 rows are treated as CloudObjectFile and get a thumbnail loaded
 * through Glide. Type 1 rows get the default icon plus an optional metadata badge. setCheckEnable
 * rebinds all rows, so every check control appears or disappears together.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudFileDirectoryAdapter extends BaseQuickAdapter<EntityCloudObject, BaseViewHolder> {

    /**
     * When true, every row shows its check control, and that control mirrors the item's checked
     * flag.
     */
    private boolean checkEnable;

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
        notifyDataSetChanged();
    }

    public boolean isCheckEnable() {
        return checkEnable;
    }

    public CloudFileDirectoryAdapter(Context mContext, List<EntityCloudObject> dataList) {
        super(R.layout.item_cloud_object, dataList);
        // Stores the context in the field inherited from BaseQuickAdapter.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCloudObject item) {
        // Long presses on the row container are reported through the adapter's child long-click
        // listener rather than the item click listener.
        helper.addOnLongClickListener(R.id.container);
        View metadataView = helper.getView(R.id.view_metadata);
        RadioButton radioButton = helper.getView(R.id.radioButton);
        ImageView imageView = helper.getView(R.id.iv_icon_image);
        ImageView defaultImageView = helper.getView(R.id.iv_icon_default);
        TextView textView = helper.getView(R.id.tv_name);
        TextView textViewDesc = helper.getView(R.id.tv_desc);

        // INVISIBLE rather than GONE keeps the control's space, so names do not shift when check
        // mode toggles.
        radioButton.setVisibility(checkEnable ? View.VISIBLE : View.INVISIBLE);
        if (checkEnable) {
            radioButton.setChecked(item.isChecked());
        }

        textView.setText(item.getName());

        // A null or empty description removes the line entirely with GONE.
        textViewDesc.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getDesc())) {
            textViewDesc.setText(item.getDesc());
        }

        switch (item.getItemType()) {
            case 2:
                metadataView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                defaultImageView.setVisibility(View.INVISIBLE);
                // Type 2 is assumed to be a CloudObjectFile; any other subclass with that type
                // would throw ClassCastException here.
                CloudObjectFile objectFile = (CloudObjectFile) item;
                String thumbUrl = objectFile.getImageUri();
                // Non-image files fit inside the icon. Images are center-cropped and requested at
                // a URL sized by ImageViewUtils for 56dp, converted to pixels for this device.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (objectFile.isImage()) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumbUrl = ImageViewUtils.getAutoImageSizeUrl(objectFile.getImageUri(), DensityUtil.dip2px(BasicApplication.getContext(), 56));
                }
                Glide.with(BasicApplication.getContext())
                        .load(thumbUrl)
                        .into(imageView);
                break;
            case 1:
                // A metadata resource id of -1 means no badge, so the badge view is hidden and its
                // background is left unchanged.
                metadataView.setVisibility(item.getMetadataTypeResId() == -1 ? View.INVISIBLE : View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                defaultImageView.setVisibility(View.VISIBLE);
                if (item.getMetadataTypeResId() != -1) {
                    metadataView.setBackgroundResource(item.getMetadataTypeResId());
                }
                break;
        }
    }
}
