/*
 * Lists cloud path prefixes, one row each, showing each entry's name except the first entry, which
 * gets a fixed home label.
 */
package cn.zenmedor.ipad.cloud.ui;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudPrefixAdapter extends BaseQuickAdapter<CloudPrefix, BaseViewHolder> {

    public CloudPrefixAdapter(List<CloudPrefix> data) {
        super(R.layout.item_cloud_prefix, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPrefix item) {
        // The position comes from looking the item up in the adapter data rather than from the
        // holder.
        int indexOf = getData().indexOf(item);
        if (indexOf == 0) {
            helper.setText(R.id.tv_prefix, "首页");
        } else {
            helper.setText(R.id.tv_prefix, item.getName());
        }
    }
}
