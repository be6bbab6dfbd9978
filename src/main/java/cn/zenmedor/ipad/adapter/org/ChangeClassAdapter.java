package cn.zenmedor.ipad.adapter.org;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

/**
 * Class names for a choose-a-class dialog; getItem gives the chosen class.
 */
public class ChangeClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrgClasses> list;

    public ChangeClassAdapter(Context context, List<OrgClasses> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OrgClasses getItem(int position) {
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
        tvName.setText(list.get(position).getClassName());
        return convertView;
    }
}
