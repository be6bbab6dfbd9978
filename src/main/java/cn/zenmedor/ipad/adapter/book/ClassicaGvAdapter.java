/*
 * Grid adapter over ArtType entries. Each cell shows the entry's name in an item_change_classes
 * row. A cell tap posts a message carrying that entry to the handler given at construction, so the
 * host reacts on that handler's thread.
 */
package cn.zenmedor.ipad.adapter.book;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import java.util.ArrayList;

/**
 * Grid of one category's child categories. Tapping one sends message 6 with the ArtType to the
 * host's handler.
 */
public class ClassicaGvAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArtType> list;
    private Handler handler;

    public ClassicaGvAdapter(Context context, ArrayList<ArtType> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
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
            convertView = View.inflate(context, R.layout.item_change_classes, null);
        }
        final ArtType artType = list.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_name);
        tvName.setText(artType.getName());
        // The listener is replaced on every bind, so a reused cell sends its current entry.
        // obtainMessage puts 6 in what and the ArtType in obj.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(6, artType));
            }
        });
        return convertView;
    }
}
