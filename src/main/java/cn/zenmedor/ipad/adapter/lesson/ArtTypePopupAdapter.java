package cn.zenmedor.ipad.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import java.util.List;

/**
 * Art type names in the lesson art-type popup; getItem gives the chosen type.
 */
public class ArtTypePopupAdapter extends BaseAdapter {
    private Context mContext;
    private List<ArtType> list;

    public ArtTypePopupAdapter(Context context, List<ArtType> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ArtType getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_change_classes, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_name);
        tvName.setText(list.get(position).getName());
        return convertView;
    }
}
