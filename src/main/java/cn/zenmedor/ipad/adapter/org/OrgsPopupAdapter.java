package cn.zenmedor.ipad.adapter.org;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.Orgs;

import java.util.List;

/**
 * Organisation names in the organisation popup; getItem gives the chosen organisation.
 */
public class OrgsPopupAdapter extends BaseAdapter {
    private Context mContext;
    private List<Orgs> list;

    public OrgsPopupAdapter(Context context, List<Orgs> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Orgs getItem(int position) {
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
