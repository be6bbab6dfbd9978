/*
 * Lists students for one homework. A status string (unsubmitted, submitted, timeout or reviewed)
 * decides the date line and whether the detail button shows. setType does not notify the adapter,
 * so visible rows change only when they are bound again.
 */
package cn.zenmedor.ipad.modules.managev2.homework.adapter;

import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkStudent;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeworkStudentAdapter extends BaseQuickAdapter<HomeworkStudent, BaseViewHolder> {

    private String type;

    public HomeworkStudentAdapter(List<HomeworkStudent> data, String type) {
        super(R.layout.item_manage_v2_homework_student, data);
        setLoadMoreView(new AppLoadMoreView());
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkStudent item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.trueName);
        TextView tvDate = helper.getView(R.id.tv_date);
        // Unsubmitted students have no date, so the line is hidden.
        tvDate.setVisibility("unsubmitted".equals(type) ? View.GONE : View.VISIBLE);
        String tip = "";
        // Submitted and timeout show deliveryTime and reviewed shows replyTime. Any other type, or
        // a missing stuHomework, leaves the text empty.
        if ("submitted".equals(type)|| "timeout".equals(type)) {
            tip = item.stuHomework != null ? String.format("于 %s 提交", Formatter.formatDate_yyyy_MM_dd_HH_mm(item.stuHomework.deliveryTime)) : "";
        } else if ("reviewed".equals(type)) {
            tip = item.stuHomework != null ? String.format("于 %s 批阅", Formatter.formatDate_yyyy_MM_dd_HH_mm(item.stuHomework.replyTime)) : "";
        }

        tvDate.setText(tip);
        TextView tbDetail = helper.getView(R.id.tb_detail);
        // The detail button follows the same rule as the date line: hidden only for unsubmitted.
        tbDetail.setVisibility("unsubmitted".equals(type) ? View.GONE : View.VISIBLE);
    }
}
