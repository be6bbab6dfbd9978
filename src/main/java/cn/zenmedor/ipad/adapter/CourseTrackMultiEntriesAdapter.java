/*
 * Mixes date header rows and course-track cells in one list, choosing each row's layout by the
 * item's type.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrack;
import cn.zenmedor.ipad.pojo.coursetrack.ItemInterface;
import cn.zenmedor.ipad.pojo.coursetrack.TimeItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//课程轨迹时间类型列表
public class CourseTrackMultiEntriesAdapter<T extends ItemInterface> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public CourseTrackMultiEntriesAdapter(Context mContext, List<T> list) {
        super(list);
        this.mContext = mContext;
        // Type 1 must be a TimeItem and type 2 a CourseTrack, because convert casts by type. Any
        // other type has no branch in convert.
        addItemType(1, R.layout.course_track_item_time);
        addItemType(2, R.layout.item_course_track_list_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The header label is read precomputed from the item, not built here.
                helper.setText(R.id.tv_time, ((TimeItem) item).spannableString);
                break;
            case 2:
                ((CourseTrack) item).showView(helper,mContext);
                break;
        }
    }
}
