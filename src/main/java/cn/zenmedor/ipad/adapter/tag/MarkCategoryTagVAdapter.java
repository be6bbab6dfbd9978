/*
 * Binds categories into the item_tag_v layout, showing a label and a row background that reflects
 * whether the category is checked.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Category;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarkCategoryTagVAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public MarkCategoryTagVAdapter(List<Category> data) {
        super(R.layout.item_tag_v, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        // When catName is null or empty, the generic name is shown instead, so items that only set
        // name still get a label.
        helper.setText(R.id.tv_type,TextUtils.isEmpty(item.getCatName())?item.getName():item.getCatName());
            // Checked items use the pressed background color and all others the normal one.
            helper.getView(R.id.ll_grk_area).setBackgroundResource(item.isChecked()?R.color.color_item_pressed_new:R.color.color_item_normal_new);
    }
}
