/*
 * Base list adapter for rows that show only a name. Subclasses supply getName, and getView writes
 * it into each row. Item ids are just positions, and a null list shows no rows.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import java.util.List;

/**
 * Names in a choose-one popup or dialog list (item_change_classes rows); getItem gives the chosen
 * entry, getName says what its row shows.
 */
public abstract class NamePopupAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> list;

    protected NamePopupAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    protected abstract String getName(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused through convertView. Only the text is rewritten,
        // so each reused row shows its current item's name.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_change_classes, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_name);
        tvName.setText(getName(list.get(position)));
        return convertView;
    }
}
