/*
 * Shows the second-level filter tags. Each row holds the tag's name, the name of its chosen
 * third-level tag, and a grid of its third-level tags driven by a fresh FiltrateRightChildAdapter.
 * A tap in the grid checks exactly that third-level tag within its parent's list and refreshes
 * this adapter, so the rebound row shows the new choice. The checked flags live on the Tags
 * objects themselves, so they persist across rebinds.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import java.util.List;

public class FiltrateRightAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tags> secondTags;
    /**
     * Overwritten by each getView, so it only refers to the row bound last.
     */
    private ViewHolder holder;
    private FiltrateRightChildAdapter rightChildAdapter;

    public FiltrateRightAdapter(Context mContext, List<Tags> secondTags) {
        this.mContext = mContext;
        this.secondTags = secondTags;
    }

    public void setData(List<Tags> data) {
        this.secondTags = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return secondTags == null || secondTags.size() <= 0 ? 0 : secondTags.size();
    }

    @Override
    public Object getItem(int position) {
        return secondTags == null || secondTags.size() <= 0 ? null : secondTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_filtrate_right_new, null);
            holder = new ViewHolder();
            holder.tvSecondTagsName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mGridView = (GridView) convertView.findViewById(R.id.grid_view);
            holder.tvSelected = (TextView) convertView.findViewById(R.id.tv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSecondTagsName.setText(secondTags.get(position).getName());
        // When several third-level tags are checked, the last one in list order wins; when none is
        // checked, the text stays empty.
        String selectedName = "";
        //小三级标签ArrayList
        final List<Tags> thirdTags = secondTags.get(position).getThirdTags();
        if (thirdTags != null) {
            for (Tags tags : thirdTags) {
                if (tags.isChecked()) {
                    selectedName = tags.getName();
                }
            }
        }
        holder.tvSelected.setText(selectedName);
        //Gridview右部列表适配器
        rightChildAdapter = new FiltrateRightChildAdapter(mContext, secondTags.get(position).getThirdTags());
        rightChildAdapter.setItemClickListener(new FiltrateRightChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                List<Tags> thirdTags = secondTags.get(position).getThirdTags();
                // pos is the child's position, which indexes thirdTags directly. For example, a
                // tap on the third chip (pos 2) checks thirdTags[2] and unchecks all the others.
                for (int i = 0; i < thirdTags.size(); i++) {
                    if (i == pos) {
                        thirdTags.get(i).setChecked(true);
                    } else {
                        thirdTags.get(i).setChecked(false);
                    }
                }
                FiltrateRightAdapter.this.notifyDataSetChanged();
            }
        });
        holder.mGridView.setAdapter(rightChildAdapter);
        return convertView;
    }


    public class ViewHolder {
        TextView tvSecondTagsName;
        TextView tvSelected;
        GridView mGridView;
    }
}
