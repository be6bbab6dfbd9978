/*
 * Binds LiveCategory items to item_live_category rows through BaseQuickAdapter, showing each name
 * on a background color that marks whether the item is checked.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LiveCategory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveCategoryAdapter extends BaseQuickAdapter<LiveCategory, BaseViewHolder> {
    public LiveCategoryAdapter(Context mContext, List<LiveCategory> liveCategoryList) {
        super(R.layout.item_live_category, liveCategoryList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCategory item) {
        TextView textView = helper.getView(R.id.tv_name);
        // The background is set for both states on every bind, so a recycled row never keeps the
        // color of its previous item.
        textView.setBackgroundResource(item.isChecked() ? R.color.color_item_pressed_new : R.color.color_item_normal_new);
        textView.setText(item.getName());
    }
}
