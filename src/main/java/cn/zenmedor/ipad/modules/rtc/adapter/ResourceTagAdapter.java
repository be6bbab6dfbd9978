/*
 * Draws tag chips and gives the chip whose id matches currentTag the orange background, while
 * every other chip stays gray.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResourceTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public ResourceTagAdapter(List<Tag> data) {
        super(R.layout.item_rtc_room_resource_tag,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvTag = helper.getView(R.id.tv_name);
        tvTag.setText(item.name);
        // Matching compares ids rather than object references. While currentTag is null, no chip
        // is highlighted.
        boolean selected = currentTag != null && currentTag.id == item.id;
        tvTag.setBackgroundResource(selected ? R.drawable.shape_radius150_solid_orange_fb6f00 : R.drawable.shape_radius_150_solid_gray_eef1f3);
    }

    private Tag currentTag;
    /**
     * This only stores the tag. Rows already on screen keep their old color until they are bound
     * again, for example after the adapter is notified of a change.
     */
    public void setCurrentTag(Tag tag){
        this.currentTag = tag;
    }
}
