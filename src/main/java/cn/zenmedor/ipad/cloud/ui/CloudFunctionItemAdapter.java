/*
 * Binds CloudFunctionItem entries into toolbar cells, showing each item's name and choosing its
 * icon and text colour by the item's enable flag. CloudNavigationView owns the list, changes the
 * enable flags in place and calls notifyDataSetChanged, so convert repaints each cell as active or
 * greyed.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.cloud.entity.CloudFunctionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudFunctionItemAdapter extends BaseQuickAdapter<CloudFunctionItem, BaseViewHolder> {

    public CloudFunctionItemAdapter(List<CloudFunctionItem> cloudFunctionItems) {
        super(R.layout.item_cloud_funcation, cloudFunctionItems);
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudFunctionItem item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.functionName);
        // Enabled items use iconResId and the selector colour. Disabled items use
        // notEnableIconResId and the not-enable colour, so both icon ids must be set on every
        // item.
        if (item.enable) {
            imageView.setImageResource(item.iconResId);
            textView.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.cloud_function_text_selector));
        } else {
            imageView.setImageResource(item.notEnableIconResId);
            textView.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.cloud_function_not_enable));
        }
    }

}
