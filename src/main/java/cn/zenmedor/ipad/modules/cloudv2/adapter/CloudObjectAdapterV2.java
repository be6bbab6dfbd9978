/*
 * Binds EntityCloudObject items into list or grid cells, like the other object adapter but with
 * click wiring, a video marker and a list-only arrow. layoutMode picks the layout in the
 * constructor and is kept, so convert can tell whether the arrow view applies. setCheckEnable
 * stores the selection flag and rebinds all items. In convert the flag decides both the radio
 * button's visibility and the arrow's, so the two are always opposite in list mode.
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

public class CloudObjectAdapterV2 extends BaseQuickAdapter<EntityCloudObject, BaseViewHolder> {

    private boolean checkEnable;
    private int layoutMode = 0;

    public CloudObjectAdapterV2(List<EntityCloudObject> data, int layoutMode) {
        super(data);
        this.layoutMode = layoutMode;
        mLayoutResId = layoutMode == 0 ? R.layout.item_cloud_object_of_list : R.layout.item_cloud_object_of_grid;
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
        notifyDataSetChanged();
    }

    /**
     * Lets callers read the selection mode, for example when deciding how to handle a child click.
     */
    public boolean isCheckEnable() {
        return checkEnable;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCloudObject item) {
        // Registers the radio button and the root view as child click targets on every bind, so
        // taps on either reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.radioButton);
        helper.addOnClickListener(R.id.rootView);
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
        String selectUrl = item.getImageUri();
        if (item instanceof CloudObjectFile) {
            if (((CloudObjectFile) item).isImage()) {
                // Image files ask for a width-200 variant of the URL, and other items keep the raw
                // URI.
                selectUrl = ImageUrlUtils.getImageUrlWithWidth(item.getImageUri(), 200);
            }
        }
        // The play overlay shows only for files that report themselves as video, and is hidden
        // again for any other item bound to a recycled view.
        if (item instanceof CloudObjectFile && ((CloudObjectFile) item).isVideo()) {
            helper.setVisible(R.id.ivPlayVideoButton, true);
        } else {
            helper.setVisible(R.id.ivPlayVideoButton, false);
        }
        ivImage.setImageURI(selectUrl);
        helper.<TextView>getView(R.id.tv_name).setText(item.getName());

        String textDesc = "";
        // The description is "desc-user" when both are set; otherwise it is whichever single part
        // is non-empty, or empty, which hides the view.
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
        // Type 3 items and a disabled selection mode give INVISIBLE, so the space is reserved; the
        // checked state is always rewritten from the item.
        radioButton.setVisibility(item.getItemType() == 3 || !this.checkEnable ? View.INVISIBLE : View.VISIBLE);
        radioButton.setChecked(item.isChecked());

        // Only the list layout (mode 0) touches the arrow. It shows exactly when the radio button
        // is hidden: for example, with selection on, a type-2 item shows the radio and hides the
        // arrow.
        if (layoutMode == 0) {
            helper.setVisible(R.id.ic_item_arrow_gray, item.getItemType() == 3 || !this.checkEnable);
        }
    }
}
