/*
 * Serves a ListView left menu of ArtType names in which exactly one position is highlighted.
 * setSelectedPos and setDatas both store their value and call notifyDataSetChanged, so getView
 * redraws every row with the new selection or data. Row views are reused through a ViewHolder kept
 * in the view's tag.
 */
package cn.zenmedor.ipad.adapter.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import java.util.List;

public class WorkLeftMenuAdapter extends BaseAdapter {

    private List<ArtType> artTypes;
    private Context mContext;

    public WorkLeftMenuAdapter(List<ArtType> artTypes, Context context) {
        this.artTypes = artTypes;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked for a position in that
        // case.
        return artTypes != null && artTypes.size() > 0 ? artTypes.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return artTypes != null && artTypes.size() > 0 ? artTypes.get(position) : null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Starts at the first row. setDatas does not reset it, so if the new list is shorter, an
     * out-of-range value simply highlights no row.
     */
    private int selectedPos = 0;
    public void setSelectedPos(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public void setDatas(List<ArtType> artTypes) {
        this.artTypes =artTypes;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with no parent, so the layout params on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_type_left, null);
            viewHolder = new ViewHolder();
            viewHolder.fl_Item = (FrameLayout) convertView.findViewById(R.id.fl_type);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(artTypes.get(position).getName());
        // This replaces the name view's id with the row position, so looking up R.id.tv_name on a
        // reused row would fail. Code should reach the view through the holder.
        viewHolder.tvName.setId(position);
        // The selected state drives any state selectors, and the background color gives the
        // highlight.
        convertView.setSelected(selectedPos == position);
        viewHolder.tvName.setSelected(selectedPos == position);
        viewHolder.fl_Item.setBackgroundResource(selectedPos == position ? R.color.color_item_pressed_new : R.color.color_item_normal_new);
        return convertView;
    }

    static class ViewHolder {
        FrameLayout fl_Item;
        TextView tvName;
    }

}
