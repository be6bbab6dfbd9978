/*
 * Serves the right side of a filter menu. Each row is one second-level tag with a title, a toggle
 * label and a GridView of its third-level tags, run by a new FiltrateThirdAdapter. The checkedTags
 * list is passed by reference to every grid adapter, so selections made at either level end up in
 * the same list the caller holds. Clicking a label toggles that second-level tag in the list and
 * refreshes the whole adapter.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import java.util.List;

public class FiltrateRightMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tags> seconedTags;
    /**
     * Shared with the caller and with every FiltrateThirdAdapter created here. contains and remove
     * rely on Tags equality.
     */
    private List<Tags> checkedTags;

    public FiltrateRightMenuAdapter(Context context, List<Tags> seconedTags, List<Tags> checkedTags) {
        this.mContext = context;
        this.seconedTags = seconedTags;
        this.checkedTags  = checkedTags;
    }

    /**
     * Only the second-level list is replaced; checkedTags keeps its current selections.
     */
    public void setDatas(List<Tags> datas) {
        this.seconedTags = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null != seconedTags && seconedTags.size() > 0) {
            return seconedTags.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != seconedTags && seconedTags.size() > 0) {
            return seconedTags.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.item_filtrate_right, null);

            holder = new ViewHolder();
            holder.tvSecondTagsName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mGridView = (GridView) convertView.findViewById(R.id.grid_view);
            holder.cbName = (TextView) convertView.findViewById(R.id.cb_name);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvSecondTagsName.setText(seconedTags.get(position).getName());
        holder.cbName.setText(seconedTags.get(position).getName());

        // 将此position上的三级标签源集合传到此适配器
        holder.mGridView
                .setAdapter(new FiltrateThirdAdapter(mContext, seconedTags.get(position)
                        .getThirdTags(),checkedTags));

        // A fresh grid adapter is created on every bind, so a rebuilt row always reflects the
        // current checkedTags. The checked label is fully opaque; the unchecked one is black at
        // alpha 102, about 40% (102/255).
        if(checkedTags.contains(seconedTags.get(position))){
            holder.cbName.setTextColor(Color.argb(255,223,229,120));
        }else {
            holder.cbName.setTextColor(Color.argb(102,0,0,0));
        }

        // A new listener is attached on each bind, capturing this row's position. After the
        // toggle, notifyDataSetChanged repaints the label colors and rebuilds the nested grids.
        holder.cbName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkedTags.contains(seconedTags.get(position))){
                    checkedTags.remove(seconedTags.get(position));
                }else{
                    checkedTags.add(seconedTags.get(position));
                }
                FiltrateRightMenuAdapter.this.notifyDataSetChanged();
            }
        });


        return convertView;
    }

    public class ViewHolder {
        TextView tvSecondTagsName,cbName;
        GridView mGridView;
    }

}
