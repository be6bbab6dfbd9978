/*
 * Binds discipline records to rows showing the point change, type name, date of the violation and
 * its description.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DisciplineItemAdapter extends BaseQuickAdapter<Discipline, BaseViewHolder> {

    public DisciplineItemAdapter(List<Discipline> data) {
        super(R.layout.item_manage_v2_discipline_item, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, Discipline item) {
        TextView score = helper.getView(R.id.tv_score);
        // Points are negated for display, so an operatePoints of 3 shows as -3.
        score.setText(String.valueOf(-item.operatePoints));
        TextView type = helper.getView(R.id.tv_type);
        type.setText(item.typeName);
        TextView date = helper.getView(R.id.tv_date);
        // The labels read "violation time" and "violation details"; the time is turned into a
        // year-month-day string by the shared Formatter.
        date.setText(String.format("违纪时间: %s", Formatter.formatDate_yyyy_mm_dd(item.operateTime)));
        TextView desc = helper.getView(R.id.tv_desc);
        desc.setText(String.format("违纪情况: %s", item.memo));
    }
}
