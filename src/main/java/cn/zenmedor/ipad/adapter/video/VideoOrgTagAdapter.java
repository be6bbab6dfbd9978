/*
 * Left-hand tag list for a plain ListView, with one highlighted entry. Each row shows the tag
 * name, and the row at selectedPos gets the selected state and the pressed background colour.
 * setSelectedPos and setData both redraw the list at once. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.InternalVideoTag;

import java.util.List;

public class VideoOrgTagAdapter extends BaseAdapter {

    private List<InternalVideoTag> tags;
    private Context mContext;
    /**
     * Starts at 0, so the first tag is highlighted until the caller picks another.
     */
    private int selectedPos = 0;

    public VideoOrgTagAdapter(List<InternalVideoTag> tags, Context mContext) {
        this.tags = tags;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a ListView given no tags shows no rows.
        if (tags != null && tags.size() > 0) {
            return tags.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; otherwise an index out of range throws from
        // List.get.
        if (tags != null && tags.size() > 0) {
            return tags.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public void setData(List<InternalVideoTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied against the ListView.
            final View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_work_type_left, null);

            holder = new ViewHolder();
            holder.fl_Item = view.findViewById(R.id.fl_type);
            holder.tvName = view.findViewById(R.id.tv_name);
            // The holder is stored on the view so a recycled convertView skips findViewById.
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(tags.get(position).getName());
        holder.tvName.setId(position);

        // All three selection cues are recomputed on every bind, because a recycled row may carry
        // the highlight of another position.
        convertView.setSelected(selectedPos == position);
        holder.tvName.setSelected(selectedPos == position);
        holder.fl_Item.setBackgroundResource(selectedPos == position ? R.color.color_item_pressed_new : R.color.color_item_normal_new);

        return convertView;

    }

    static class ViewHolder {
        FrameLayout fl_Item;
        TextView tvName;
    }
}
