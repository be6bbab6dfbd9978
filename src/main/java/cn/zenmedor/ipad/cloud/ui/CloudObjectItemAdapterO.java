/*
 * Binds EntityCloudObject rows into item_cloud_object_o cells, adding the owning user's name to
 * each row. Type 3 rows never show the check control and always show the default icon. Type 2 rows
 * are treated as CloudObjectFile and get a thumbnail loaded through Glide. Type 1 rows get the
 * default icon with an optional metadata badge. setCheckEnable rebinds all rows, so check controls
 * toggle together, and long presses on a row container go to the adapter's child long-click
 * listener.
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

public class CloudObjectItemAdapterO extends BaseQuickAdapter<EntityCloudObject, BaseViewHolder> {

    /**
     * When true, rows other than type 3 show a check control that mirrors the item's checked flag.
     */
    private boolean checkEnable;

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
        notifyDataSetChanged();
    }

    public boolean isCheckEnable() {
        return checkEnable;
    }

    public CloudObjectItemAdapterO(Context mContext, List<EntityCloudObject> dataList) {
        super(R.layout.item_cloud_object_o, dataList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCloudObject item) {
        helper.addOnLongClickListener(R.id.container);
        View metadataView = helper.getView(R.id.view_metadata);
        RadioButton radioButton = helper.getView(R.id.radioButton);
        ImageView imageView = helper.getView(R.id.iv_icon_image);
        ImageView defaultImageView = helper.getView(R.id.iv_icon_default);
        TextView textView = helper.getView(R.id.tv_name);
        TextView textViewDesc = helper.getView(R.id.tv_desc);
        TextView textViewUserName = helper.getView(R.id.tv_username);

        // Example: a type 3 row with checkEnable true is still INVISIBLE, while a type 1 row with
        // checkEnable true is VISIBLE. INVISIBLE keeps the control's space in the layout.
        radioButton.setVisibility(item.getItemType() == 3 || false == checkEnable ? View.INVISIBLE : View.VISIBLE);
        // Type 3 rows still get their checked state set, but the control stays hidden.
        if (checkEnable) {
            radioButton.setChecked(item.isChecked());
        }

        textView.setText(item.getName());
        // Unlike the name, the user name line is always shown, even when it is empty.
        textViewUserName.setText(item.getUserName());

        // A null or empty description removes the line entirely with GONE.
        textViewDesc.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getDesc())) {
            textViewDesc.setText(item.getDesc());
        }

        switch (item.getItemType()) {
            case 1:
                metadataView.setVisibility(View.VISIBLE);
                // A metadata resource id of -1 hides the badge and leaves its background
                // unchanged.
                metadataView.setVisibility(item.getMetadataTypeResId() == -1 ? View.INVISIBLE : View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                defaultImageView.setVisibility(View.VISIBLE);
                if (item.getMetadataTypeResId() != -1) {
                    metadataView.setBackgroundResource(item.getMetadataTypeResId());
                }
                break;
            case 2:
                metadataView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                defaultImageView.setVisibility(View.INVISIBLE);
                // Type 2 is assumed to be a CloudObjectFile; any other subclass with that type
                // would throw ClassCastException here.
                CloudObjectFile objectFile = (CloudObjectFile) item;
                String thumbUrl = objectFile.getImageUri();
                // Only images request a URL sized by ImageViewUtils for 56dp, converted to pixels
                // for this device. Other files load their image URI unchanged, and the scale type
                // is left as the layout defines it.
                if (objectFile.isImage()) {
                    thumbUrl = ImageViewUtils.getAutoImageSizeUrl(objectFile.getImageUri(), DensityUtil.dip2px(BasicApplication.getContext(), 56));
                }
                Glide.with(BasicApplication.getContext())
                        .load(thumbUrl)
                        .into(imageView);
                break;
            // Type 3 rows show only the default icon, with no thumbnail and no metadata badge.
            case 3:
                metadataView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                defaultImageView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
