/*
 * Uses the same chip binding as PlatformResourceTagSimplificationAdapter, but with its own layout
 * and rounded drawable shapes. Checked tags get an orange shape with white text, and unchecked
 * ones get a white shape with black text.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatformResourceTagSimplificationAdapterV2 extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public PlatformResourceTagSimplificationAdapterV2(List<Tag> data) {
        super(R.layout.item_platform_resource_category_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag tag) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(tag.name);
        // The background and the text color come from the same checked test, so the two always
        // change together.
        textView.setBackgroundResource(tag.checked ? R.drawable.shape_radius15_solid_orange_ea6d1f : R.drawable.shape_radius150_solid_white);
        textView.setTextColor(tag.checked ? Color.WHITE : ContextCompat.getColor(BasicApplication.getContext(), R.color.black));
    }

}
