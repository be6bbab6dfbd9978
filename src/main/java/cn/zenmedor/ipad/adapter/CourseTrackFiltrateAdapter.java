/*
 * Lists filter options by name and highlights the checked ones with an orange-outlined background.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.InCourseTrackFiltrate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseTrackFiltrateAdapter<T extends InCourseTrackFiltrate> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CourseTrackFiltrateAdapter(Context mContext, List<T> list) {
        super(R.layout.item_course_track_filtrate, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(item.getName());
        if (item.isChecked()) {
            tv.setBackgroundResource(R.drawable.bt_white_fill_orange_stroke_radius4);
        } else {
            // Clearing the background matters because rows are recycled: without it, a view that
            // once showed a checked option would keep the highlight.
            tv.setBackground(null);
        }
    }
}
