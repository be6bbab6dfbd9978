/*
 * Binds each Achievement to an item_achieve_list row, and the only content set per row is the
 * achievement's name in the tv_name text view.
 */
package cn.zenmedor.ipad.adapter.achievement;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Achievement;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievementListAdapter extends BaseQuickAdapter<Achievement, BaseViewHolder> {

    public AchievementListAdapter(List<Achievement> data) {
        super(R.layout.item_achieve_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Achievement item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
