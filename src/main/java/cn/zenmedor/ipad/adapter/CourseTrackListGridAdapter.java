/*
 * Lays out course tracks as grid cells and serves as the inner adapter of
 * CourseTrackGroupListAdapter's four-column grid.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程轨迹列表适配器
 */
public class CourseTrackListGridAdapter<T extends CourseTrack> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CourseTrackListGridAdapter(Context mContext, List<T> list) {
        super(R.layout.item_course_track_list_grid, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Binding is left to the item's showView, which fills the grid-cell layout.
        item.showView(helper,mContext);
    }
}
