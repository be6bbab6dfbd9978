/*
 * Binds EntityCloudObject items into list or grid cells for picking objects, with the layout
 * chosen by layoutMode in the constructor. convert fills the thumbnail, the name and a combined
 * description. The radio button shows only for item type 2 while selection is enabled.
 * setCheckEnable changes that flag for every item at once by rebinding the whole list.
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

public class CloudSelectObjectAdapter extends BaseQuickAdapter<EntityCloudObject, BaseViewHolder> {

    private boolean checkEnable;

    public CloudSelectObjectAdapter(List<EntityCloudObject> data, int layoutMode) {
        super(data);
        // A layoutMode of 0 gives the list layout, and any other value the grid layout.
        mLayoutResId = layoutMode == 0 ? R.layout.item_cloud_select_object : R.layout.item_cloud_select_object_grid;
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
        // Rebinds all rows so each radio button picks up the new flag.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, EntityCloudObject item) {
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
        String selectUrl = item.getImageUri();
        if (item instanceof CloudObjectFile) {
            if (((CloudObjectFile) item).isImage()) {
                // Image files load a width-200 variant of the URL, and everything else loads the
                // original URI.
                selectUrl = ImageUrlUtils.getImageUrlWithWidth(item.getImageUri(), 200);
            }
        }
        ivImage.setImageURI(selectUrl);
        helper.<TextView>getView(R.id.tv_name).setText(item.getName());

        String textDesc = "";
        // Joining gives "desc-user" only when both parts are non-empty; a lone part is used as is;
        // with neither, the view is GONE.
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
        // Unlike the browsing adapters, only item type 2 can be picked: any other type, or a
        // disabled selection mode, leaves the button INVISIBLE with its space kept.
        radioButton.setVisibility(item.getItemType() == 2 && checkEnable ? View.VISIBLE : View.INVISIBLE);
        // The checked state is always rewritten, so a recycled row never shows another item's
        // selection.
        radioButton.setChecked(item.isChecked());
    }
}
