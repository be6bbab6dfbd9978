/*
 * Serves the left column of a filter menu, one row per first-level tag, with one row highlighted
 * as selected. setSelectedPos and setDatas change that state and call notifyDataSetChanged, so
 * getView reruns and repaints the highlight. getCount and getItem treat a null or empty list as
 * having no rows.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import java.util.List;

public class  FiltrateLeftMenuAdapter extends BaseAdapter {

    private List<Tags> tags;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPos is called; the value is
     * not checked against the list size.
     */
    private int selectedPos = 0;
    private Context mContext;

    public FiltrateLeftMenuAdapter(List<Tags> tags, Context context) {
        this.tags = tags;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (null != tags && tags.size() > 0) {
            return tags.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        if (null != tags && tags.size() > 0) {
            // For a non-empty list, a position outside the list throws from List.get.
            return tags.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change when the list is replaced.
        return position;
    }

    public List<Tags> getData() {
        return tags;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }


    //更新数据源
    public void setDatas(List<Tags> datas) {
        this.tags = datas;
        notifyDataSetChanged();
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new view is inflated only when there is none to reuse; otherwise the cached ViewHolder
        // is read from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_filtrate_left, null);
            holder = new ViewHolder();
            holder.fl_Item = (FrameLayout) convertView.findViewById(R.id.fl);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(tags.get(position).getName());
        // This overwrites the TextView's id with the position. Later binds still work because they
        // reach the view through the holder, not through findViewById.
        holder.tvName.setId(position);

        convertView.setSelected(selectedPos == position);
        holder.tvName.setSelected(selectedPos == position);
        // The selected row gets the white stroke and every other row the grey one. All three
        // styles are recomputed on each bind, so recycled views never keep a stale highlight.
        holder.fl_Item.setBackgroundResource(selectedPos == position ? R.drawable.stroke_white : R.drawable.stroke_grey1);
        holder.tvName.setTextColor(selectedPos == position ? mContext.getResources().getColor(R.color.filtrate_left)
                    : mContext.getResources().getColor(R.color.filtrate_left_selected));
        return convertView;

    }


    static class ViewHolder {
        FrameLayout fl_Item;
        TextView tvName;
    }

}
