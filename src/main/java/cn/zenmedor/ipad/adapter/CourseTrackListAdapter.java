/*
 * Shows course tracks in a list layout and leaves all binding to each item's own showView.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseTrackListAdapter<T extends CourseTrack> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CourseTrackListAdapter(Context mContext, List<T> list) {
        super(R.layout.item_course_track_list_v3, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Each CourseTrack subtype draws itself into the holder, using this adapter's context.
        item.showView(helper,mContext);
    }

}
