/*
 * Binds category names into tag buttons. A checked category gets a black background with white
 * text; an unchecked one gets a grey background with black text, read through the inherited
 * mContext. Each branch sets both properties, so recycled buttons never carry a stale style.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.graphics.Color;
import android.widget.Button;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Category;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarkCategoryTagAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public MarkCategoryTagAdapter(List<Category> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.bt_tag, item.getCatName());
        Button view = helper.getView(R.id.bt_tag);

        // The style follows only the item's own checked flag; toggling it has no visible effect
        // until the adapter rebinds that row.
        if(item.isChecked()) {
            view.setBackgroundResource(R.color.yi_juan_black);
            view.setTextColor(Color.WHITE);
        }else{
            view.setBackgroundResource(R.color.yi_juan_grey10);
            view.setTextColor(mContext.getResources().getColor(R.color.yi_juan_black));
        }
    }
}
