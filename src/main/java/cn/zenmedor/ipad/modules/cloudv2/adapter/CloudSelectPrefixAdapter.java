/*
 * Shows a breadcrumb of CloudPrefix items with a fixed root label at the first position and each
 * later item's own name, without separators or highlighting.
 */
package cn.zenmedor.ipad.modules.cloudv2.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudSelectPrefixAdapter extends BaseQuickAdapter<CloudPrefix, BaseViewHolder> {

    public CloudSelectPrefixAdapter(List<CloudPrefix> data) {
        super(R.layout.item_cloud_prefix_v2, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudPrefix item) {
        // indexOf uses equals, so an item equal to the first one also gets the root label.
        int position = getData().indexOf(item);
        if (position == 0) {
            helper.setText(R.id.tv_prefix, "云盘");
        } else {
            helper.setText(R.id.tv_prefix, item.getName());
        }
    }
}
