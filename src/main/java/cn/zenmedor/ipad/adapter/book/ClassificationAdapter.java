/*
 * Backs a ListView of top-level ArtType categories. Each row shows an icon chosen by the category
 * id, the category's name, and a nested GridView whose ClassicaGvAdapter lists the category's
 * children. The Handler given to the constructor is handed unchanged to every nested adapter. The
 * list stays null until setClassificationList receives a non-empty list.
 */
package cn.zenmedor.ipad.adapter.book;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.pojo.ArtType;

import java.util.ArrayList;

public class ClassificationAdapter extends BaseAdapter {

    private ArrayList<ArtType> list;
    private Context context;
    private ClassicaGvAdapter gGvAdapter;
    private Handler handler;

    public ClassificationAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setClassificationList(ArrayList<ArtType> list) {
        // Null or empty input is ignored, so whatever list was set before is kept and no refresh
        // is posted.
        if (list == null || list.size() == 0) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows before any list is set, so getItem is never reached with a null list.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row is inflated without a parent, so the root's layout attributes from the XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R
                    .layout.item_classification, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_class);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_cl_title);
            viewHolder.gv = (GridView) convertView.findViewById(R.id.ngv_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ArtType artType = getItem(position);
        // Icons are matched against four AppConst ids. An id that matches none of them sets no
        // icon, so a reused row keeps the icon it showed before.
        if (getItem(position).getId().equals(AppConst.SKETCH)) {
            viewHolder.iv.setImageResource(R.drawable.sketch);
        }
        if (getItem(position).getId().equals(AppConst.QUEICK_WRITE)) {
            viewHolder.iv.setImageResource(R.drawable.menu_quick);
        }
        if (getItem(position).getId().equals(AppConst.DESIGN)) {

            viewHolder.iv.setImageResource(R.drawable.menu_design);
        }
        if (getItem(position).getId().equals(AppConst.COLOR_SHOW)) {
            viewHolder.iv.setImageResource(R.drawable.menu_color);
        }
        viewHolder.title.setText(artType.getName());
        // A new grid adapter is created on every bind. The cast requires getChildren to return an
        // ArrayList at run time.
        gGvAdapter = new ClassicaGvAdapter(context,
                (ArrayList<ArtType>) artType.getChildren(), handler);
        viewHolder.gv.setAdapter(gGvAdapter);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView title;
        GridView gv;
    }

}
