/*
 * Backs an adapter-view list of Syllabus entries, showing each entry's name with at most one row
 * highlighted. setSelectedPos and setDatas replace their piece of state and call
 * notifyDataSetChanged so the list redraws. The highlighted row gets the selected state, a gray
 * rounded background and white text. Every other row gets a white background and grey text.
 * selectedPos is a plain index, so after setDatas it still marks the same position in the new
 * list.
 */
package cn.zenmedor.ipad.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Syllabus;

import java.util.List;

/**
 * 类描述：课程大纲列表
 */

public class CourseOutLineAdapter extends BaseAdapter {

    private List<Syllabus> curseListDatas;
    private Context mContext;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPos is called.
     */
    private int selectedPos = -1;

    public CourseOutLineAdapter(Context mContext, List<Syllabus> data) {
        this.mContext = mContext;
        this.curseListDatas = data;
    }

    public void setSelectedPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public void setDatas(List<Syllabus> data) {
        curseListDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setDatas(null) shows zero rows instead of failing.
        if (curseListDatas != null) {
            return curseListDatas.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (curseListDatas != null && position >= 0 && position < curseListDatas.size()) {
            return curseListDatas.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null root means layout params from the item XML's root are not
            // applied from the parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_outline, null);
        }
        FrameLayout fl = (FrameLayout) convertView.findViewById(R.id.fl);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(curseListDatas.get(position).getName());
        // Every visual state is reassigned on each call because convertView may be a recycled row
        // that was highlighted before.
        convertView.setSelected(selectedPos == position);
        tvName.setSelected(selectedPos == position);
        fl.setBackgroundResource(selectedPos == position ? R.drawable.yi_juan_gray1_corners4 : R.drawable.yi_juan_white1_corner4);
        tvName.setTextColor(selectedPos == position ? mContext.getResources().getColor(R.color.yi_juan_white1) : mContext.getResources().getColor(R.color.yi_juan_grey1));
        return convertView;
    }
}
