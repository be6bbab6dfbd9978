/*
 * Feeds an AdapterView with LiveCategory names and highlights one selected row. The adapter holds
 * the selected index. setSelectedPos and setData both call notifyDataSetChanged, so getView runs
 * again and reapplies the selection state and background to each visible row. Rows are reused
 * through a ViewHolder kept in the view's tag.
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
import cn.zenmedor.ipad.pojo.LiveCategory;

import java.util.List;

public class LiveDrawerTitleAdapter extends BaseAdapter {

    private int selectedPos = 0;//选中项
    private Context mContext;
    private List<LiveCategory> categoryList;

    public LiveDrawerTitleAdapter(List<LiveCategory> categoryList, Context mContext) {
        this.categoryList = categoryList;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if(null != categoryList && categoryList.size() > 0) {
            return categoryList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public Object getItem(int position) {
        // With a non-empty list, a position outside it throws from List.get rather than returning
        // null.
        if(null != categoryList && categoryList.size() > 0) {
            return categoryList.get(position);
        } else {
            return null;
        }
    }

    /**
     * There is no range check. An index with no matching row leaves every row unselected.
     */
    public void setSelectedPos(int selectedPos){
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * Only the reference is kept, so later changes to the caller's list appear after the next
     * notifyDataSetChanged.
     */
    public void setData(List<LiveCategory> categoryList){
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when there is nothing to reuse. Otherwise the holder cached
        // in the tag supplies the child views.
        if(null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work_type_left, null);
            viewHolder = new ViewHolder();
            viewHolder.fl_Item = convertView.findViewById(R.id.fl_type);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.tvName.setText(categoryList.get(position).getName());
        // The TextView's id is replaced by the row position on every bind.
        viewHolder.tvName.setId(position);
        // Selection is applied to the row, the text and the background together, so a recycled row
        // carries none of its old state.
        convertView.setSelected(selectedPos == position);
        viewHolder.tvName.setSelected(selectedPos == position);
        viewHolder.fl_Item.setBackgroundResource(selectedPos == position ? R.color.color_item_pressed_new : R.color.color_item_normal_new);
        return convertView;
    }

    static class ViewHolder{
        private FrameLayout fl_Item;
        private TextView tvName;
    }
}
