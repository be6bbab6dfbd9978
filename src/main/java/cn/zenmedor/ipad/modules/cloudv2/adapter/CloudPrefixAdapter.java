/*
 * Renders a breadcrumb trail of CloudPrefix items as chips. The first chip shows a fixed label
 * picked by orgType, not the item's name. Every later chip shows its item's name. Each chip except
 * the last ends with " >", and the last chip is highlighted. Each item's position is found with
 * indexOf on the current data, so the chip text and colours depend on where the item sits in the
 * whole trail.
 */
package cn.zenmedor.ipad.modules.cloudv2.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudPrefix;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudPrefixAdapter extends BaseQuickAdapter<CloudPrefix, BaseViewHolder> {

    /**
     * Stays 0 when the one-argument constructor is used, which selects the default label.
     */
    private int orgType;

    public CloudPrefixAdapter(List<CloudPrefix> data, int orgType) {
        super(R.layout.item_cloud_prefix_v2, data);
        this.orgType = orgType;
    }

    public CloudPrefixAdapter(List<CloudPrefix> data) {
        super(R.layout.item_cloud_prefix_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPrefix item) {
        TextView tvPrefix = helper.getView(R.id.tv_prefix);
        // indexOf matches by equals, so if two items are equal, both get the first one's index and
        // its text and colours.
        int position = getData().indexOf(item);
        if (position == 0) {
            String prefix;
            // orgType 1 and 2 each have their own fixed label, and any other value falls back to
            // the default.
            switch (orgType) {
                case 1:
                    prefix = "学校资料";
                    break;
                case 2:
                    prefix = "班级资料";
                    break;
                default:
                    prefix = "首页";
                    break;
            }
            // The separator is added only when more chips follow; a one-item trail shows just the
            // label.
            helper.setText(R.id.tv_prefix, prefix + (getData().size() > 1 ? " >" : ""));
        } else {
            // For example, in a three-item trail, the middle item shows "name >" and the last item
            // shows just its name.
            helper.setText(R.id.tv_prefix, item.getName() + (position != getData().size() - 1 ? " >" : ""));
        }
        // The last chip gets white text on the orange rounded background, and every other chip
        // black text on white; both branches set colours, so recycled views are reset.
        if (position == getData().size() - 1) {
            helper.setTextColor(R.id.tv_prefix, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_prefix, R.drawable.shape_radius150_solid_orange_ea6d1f);
        } else {
            helper.setTextColor(R.id.tv_prefix, Color.parseColor("#000000"));
            helper.setBackgroundRes(R.id.tv_prefix, R.drawable.shape_radius150_solid_white);
        }
    }
}
