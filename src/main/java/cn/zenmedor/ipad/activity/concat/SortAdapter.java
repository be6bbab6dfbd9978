/*
 * ListView adapter over the letter-sorted contact list. getView marks a row as the first of its
 * letter by asking getPositionForSection whether the earliest row with the same letter is this
 * one. The same lookup lets the side index jump to a letter. The adapter holds the list by
 * reference, and updateListView swaps it out whole.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Contacts sorted by letter; the first contact of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private List<SortModel> list;
    private Handler handler;

    public SortAdapter(Context context, List<SortModel> list, Handler handler) {
        this.mContext = context;
        this.list = list;
        this.handler = handler;
    }

    /**
     * Shows a filtered list (or the whole list again).
     */
    public void updateListView(List<SortModel> list) {
        // The given list is used as it is, not copied, and the view redraws from it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty one.
        return list == null ? 0 : list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position of the first contact under the letter (its char code), or -1.
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top, so the list must be grouped by letter, as PinyinComparator
        // sorts it, for the first hit to be the section start; section is a char code, e.g. 'B' is
        // 66.
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            // Rows with a null key are skipped, and the key's first character is upper-cased
            // before the comparison.
            if (letters != null && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a view is inflated only when none is handed back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_ease_group_chat, null);
        }
        SortModel model = list.get(position);
        // With rows A, A, B, rows 0 and 2 are the first of their letter and row 1 is not; every
        // row needs a non-empty sort key here.
        boolean first = position == getPositionForSection(model.getSortLetters().charAt(0));
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(first ? model.getSortLetters() + "  " + model.getName() : model.getName());
        SimpleDraweeView sdw = (SimpleDraweeView) convertView.findViewById(R.id.sdw_head);
        String avatar = model.getAvatar_path();
        // A missing avatar is set as an empty URI rather than null.
        sdw.setImageURI(Uri.parse(avatar == null ? "" : avatar));
        return convertView;
    }
}
