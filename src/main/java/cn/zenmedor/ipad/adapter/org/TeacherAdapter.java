/*
 * Backs a grid whose cells all reuse the item_change_classes layout: real teacher cells come
 * first, then a trailing add cell whose getItem is null, so a click handler can tell the two apart
 * by that null.
 */
package cn.zenmedor.ipad.adapter.org;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.Teacher;

import java.util.List;

/**
 * Grid of a class's teachers by name, plus one last "+" cell (position teachers.size()) that the
 * host uses to open the teacher chooser.
 */
public class TeacherAdapter extends BaseAdapter {
    private Context mContext;
    private List<Teacher> teachers;

    public TeacherAdapter(Context context, List<Teacher> teachers) {
        this.mContext = context;
        this.teachers = teachers;
    }

    @Override
    public int getCount() {
        // One more than the teacher count: for example, 3 teachers give 4 cells, and position 3 is
        // the add cell.
        return (teachers == null ? 0 : teachers.size()) + 1;
    }

    @Override
    public Teacher getItem(int position) {
        return position < teachers.size() ? teachers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes the teacher out of the shared list and redraws the grid.
     */
    public void getRemove(Teacher teacher) {
        // Removes from the very list given to the constructor, so the caller's list changes too;
        // List.remove matches by equals.
        teachers.remove(teacher);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The text is set on every call, so a recycled teacher cell can turn into the add cell and
        // the reverse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_change_classes, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_name);
        tvName.setText(position < teachers.size() ? teachers.get(position).getTrueName() : "+");
        return convertView;
    }
}
