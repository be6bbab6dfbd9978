/*
 * Binds each Tag to a selectable label that is orange when checked and gray otherwise, with names
 * longer than two characters split over two lines.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatformTagAdapterV2 extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public PlatformTagAdapterV2(List<Tag> data) {
        super(R.layout.item_platform_tag_v2, data);
        // Selects the first tag up front by setting checked on the element in the list that was
        // passed in, so the caller's list changes too.
        if (data != null && data.size() > 0)
            data.get(0).checked = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag tag) {

        TextView tvName = helper.getView(R.id.tv_name);
        if (tag.checked) {
            tvName.setBackgroundResource(R.drawable.shape_radius15_solid_orange_ea6d1f);
        } else {
            tvName.setBackgroundResource(R.drawable.shape_radius15_solid_gray_747474);
        }
        // A name longer than two characters is split at length / 2. For example, a five-character
        // name shows its first 2 characters, a line break, then the last 3.
        if (tag.name.length() > 2) {
            tvName.setText(tag.name.substring(0, tag.name.length() / 2) + "\n" + tag.name.substring(tag.name.length() / 2, tag.name.length()));
        } else {
            helper.setText(R.id.tv_name, tag.name);
        }
    }

}
