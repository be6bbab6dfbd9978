/*
 * Lists third-level tags as text chips in a grid, collapsed to six cells until expanded. While
 * OPEN_TAG is 1 and there are six or more tags, getCount reports 6 and the sixth cell reads "更多".
 * Tapping that cell sets OPEN_TAG to 2 and refreshes, so every tag shows. Tapping any other chip
 * stores it in selectedTags and passes its position to the registered OnItemClickListener.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import java.util.List;

public class FiltrateRightChildAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tags> thirdTags;
    private ViewHolder holder;
    private OnItemClickListener itemClickListener;


    public Tags getSelectedTags() {
        return selectedTags;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The tag tapped most recently; it stays null until the first tap.
     */
    private Tags selectedTags;


    public FiltrateRightChildAdapter(Context mContext, List<Tags> thirdTags) {
        this.mContext = mContext;
        this.thirdTags = thirdTags;
    }


    @Override
    public int getCount() {
        if (thirdTags == null || thirdTags.size() <= 0) {
            return 0;
        }
        // Example: with nine tags, cells 0 to 4 show names and cell 5 shows "更多"; after that cell
        // is tapped, getCount returns 9. With five tags the full list shows from the start.
        if (thirdTags.size() >= 6 && OPEN_TAG == 1) {
            return 6;
        }
        return thirdTags.size();
    }

    @Override
    public Object getItem(int position) {
        return thirdTags == null || thirdTags.size() <= 0 ? null : thirdTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 1 means collapsed and 2 means expanded. Only the tap on "更多" changes it, and nothing sets it
     * back.
     */
    private int OPEN_TAG = 1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_filtrate_third_new, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 5 && OPEN_TAG == 1) {
            holder.tv.setText("更多");
        } else {
            holder.tv.setText(thirdTags.get(position).getName());
        }
        // The listener is set again on every bind so that it captures this bind's position; a
        // recycled cell would otherwise report the position it showed before.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expand branch is chosen by the text on screen, so it runs only while the
                // cell carries that label.
                if (((TextView) view).getText().equals("更多")) {
                    if (OPEN_TAG == 1){
                        OPEN_TAG = 2;
                        notifyDataSetChanged();
                        return;
                    }
                }

                selectedTags = thirdTags.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    public class ViewHolder {
        TextView tv;
    }
}
