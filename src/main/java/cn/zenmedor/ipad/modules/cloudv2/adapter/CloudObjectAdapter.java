/*
 * Binds EntityCloudObject items into list or grid cells through BaseQuickAdapter, with the layout
 * chosen once in the constructor. For each item, convert sets the thumbnail, the name, a combined
 * description line and a selection radio button. setCheckEnable switches selection mode for the
 * whole adapter and rebinds, so each convert call reads the current flag.
 */
package cn.zenmedor.ipad.modules.cloudv2.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CloudObjectAdapter extends BaseQuickAdapter<EntityCloudObject, BaseViewHolder> {

    private boolean checkEnable;

    public CloudObjectAdapter(List<EntityCloudObject> data, int layoutMode) {
        super(data);
        // A layoutMode of 0 picks the list row, and any other value picks the grid cell; the
        // layout is set on the inherited field after super(data).
        mLayoutResId = layoutMode == 0 ? R.layout.item_cloud_v2_object : R.layout.item_cloud_v2_object_grid;
        setOnItemChildClickListener((adapter, view, position) -> false);
        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCheckEnable(boolean checkEnable) {
        this.checkEnable = checkEnable;
        // Rebinds every item, so the radio visibility in convert reflects the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCloudObject item) {
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
        String selectUrl = item.getImageUri();
        // Only image files get the URL variant built for a width of 200; every other item keeps
        // its original image URI.
        if (item instanceof CloudObjectFile) {
            if (((CloudObjectFile) item).isImage()) {
                selectUrl = ImageUrlUtils.getImageUrlWithWidth(item.getImageUri(), 200);
            }
        }
        ivImage.setImageURI(selectUrl);
        helper.<TextView>getView(R.id.tv_name).setText(item.getName());

        // Both parts present gives "desc-user", for example "Week 3" and "admin" give "Week
        // 3-admin"; if only one is present, that one is used; if neither is, the text stays empty
        // and the view is hidden.
        String textDesc = "";
        if (!TextUtils.isEmpty(item.getDesc()) && !TextUtils.isEmpty(item.getUserName())) {
            textDesc = String.format("%s-%s", item.getDesc(), item.getUserName());
        } else {
            if (!TextUtils.isEmpty(item.getDesc())) {
                textDesc = item.getDesc();
            }
            if (!TextUtils.isEmpty(item.getUserName())) {
                textDesc = item.getUserName();
            }
        }
        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvDesc.setVisibility(TextUtils.isEmpty(textDesc) ? View.GONE : View.VISIBLE);
        tvDesc.setText(textDesc);

        RadioButton radioButton = helper.getView(R.id.radioButton);
        // INVISIBLE keeps the button's space, so cells stay aligned. Item type 3 never shows it,
        // and the checked state is still set from the item, so a recycled view does not keep
        // another item's state.
        radioButton.setVisibility(item.getItemType() == 3 || !this.checkEnable ? View.INVISIBLE : View.VISIBLE);
        radioButton.setChecked(item.isChecked());
    }
}
