/*
 * ListView adapter for a drawer's column of title strings, with one row marked as selected.
 * setSelectedPos and setDatas each call notifyDataSetChanged so the list redraws. getView reuses
 * rows through a ViewHolder tag. The selected row gets a white background and gray text; the
 * others get the drawer background and white text. A null list gives zero rows.
 */
package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import java.util.List;

public class VideoDrawerTitleAdapter extends BaseAdapter {
    private List<String> titles;
    private Context mContext;
    /**
     * Defaults to the first row. A position past the end of the list leaves no row selected.
     */
    private int selectedPos = 0; //选中的位置

    public VideoDrawerTitleAdapter(List<String> titles, Context mContext) {
        this.titles = titles;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The check guards against a null list; an empty list would give 0 anyway.
        if(titles != null && titles.size() > 0) return titles.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // i is not range-checked, so an index past the end throws from List.get.
        if(titles != null && titles.size() > 0) return titles.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPos(int position) {
        this.selectedPos = position;
        notifyDataSetChanged();
    }

    public void setDatas(List<String> datas) {
        this.titles = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        if(convertView == null){
            // Inflating with a null parent means the root layout parameters of the item layout are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_type_left,null);
            vh = new ViewHolder();
            vh.fl_Item = convertView.findViewById(R.id.fl_type);
            vh.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder)convertView.getTag();
        }
        vh.tvName.setText(titles.get(i));
        // The title view's id is replaced by its position, so after binding it can no longer be
        // found by R.id.tv_name; only the reference held in the tag reaches it.
        vh.tvName.setId(i);
        // Selection state is set on every bind because a reused row may have been the selected
        // one.
        convertView.setSelected(selectedPos == i);
        vh.tvName.setSelected(selectedPos == i);
        vh.tvName.setTextColor(selectedPos == i ? Color.GRAY : Color.WHITE);
        vh.fl_Item.setBackgroundResource(selectedPos == i ? R.color.white : R.color.bg_video_drawer_bg);
        return convertView;
    }

    static class ViewHolder{
        FrameLayout fl_Item;
        TextView tvName;
    }
}
