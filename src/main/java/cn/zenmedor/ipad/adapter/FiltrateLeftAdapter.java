/*
 * Binds the first-level filter tags to a list and marks one row as selected by its index.
 * setSelectedPos and setData store their value and refresh, so each getView re-reads selectedPos.
 * The selected row gets a white background and the filtrate_left text colour; every other row gets
 * the yi_juan_gray background and the filtrate_left_selected colour.
 */
package cn.zenmedor.ipad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import java.util.List;

public class FiltrateLeftAdapter extends BaseAdapter {

    private List<Tags> tags;
    private Context mContext;
    /**
     * Index into tags of the highlighted row. It starts at the first row, and a value outside the
     * list highlights no row.
     */
    private int selectedPos = 0;

    public FiltrateLeftAdapter(List<Tags> tags, Context mContext) {
        this.tags = tags;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked for a position.
        return tags == null || tags.size() <= 0 ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags == null || tags.size() <= 0 ? null : tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Tags> getData() {
        return tags;
    }

    public void setSelectedPos(int mSelectedPos) {
        selectedPos = mSelectedPos;
        notifyDataSetChanged();
    }

    public void setData(List<Tags> data) {
        this.tags = data;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filtrate_left_new, null);
            holder = new ViewHolder();
            holder.fl_Item = (FrameLayout) convertView.findViewById(R.id.fl);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(tags.get(position).getName());
        // This replaces the tv_name id with the position. Rebinding still works because the holder
        // keeps the TextView reference and does not look it up by id again.
        holder.tvName.setId(position);
        // Both the row and its text get the selected state, so a selector on either one reacts.
        convertView.setSelected(selectedPos == position);
        holder.tvName.setSelected(selectedPos == position);
        holder.fl_Item.setBackgroundColor(selectedPos == position ?
                Color.WHITE
                : mContext.getResources().getColor(R.color.yi_juan_gray));
        holder.tvName.setTextColor(selectedPos == position ? mContext.getResources().getColor(R.color.filtrate_left) :
                mContext.getResources().getColor(R.color.filtrate_left_selected));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        FrameLayout fl_Item;
    }

}
