/*
 * Holds a list of StuHomeworkProblem entries for a list view of chat-style rows. Each row shows
 * either text or a voice icon beside one shared head picture. The list starts null and is created
 * on the first add, while setList swaps in the caller's list and head path. Every method that
 * changes the data calls notifyDataSetChanged so the view refreshes, and counts and lookups treat
 * a null list as empty.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.StuHomeworkProblem;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TaskCommentAdapter extends BaseAdapter {
    private Context context;
    private Bitmap me;
    private ArrayList<StuHomeworkProblem> list;
    private String strTeaHeadpath;

    public TaskCommentAdapter(Context context) {
        this.context = context;
    }


    /**
     * Refreshes the view after the caller changes entries in the list it passed in.
     */
    public void update() {
        notifyDataSetChanged();
    }

    public void setList(ArrayList<StuHomeworkProblem> list, String strTeaHeadpath) {
        // Keeps the caller's list object itself, so later changes made by either side are shared.
        this.list = list;
        this.strTeaHeadpath = strTeaHeadpath;
        notifyDataSetChanged();
    }

    /**
     * Appends one entry, creating the list on first use.
     */
    public void addChatAudio(StuHomeworkProblem voice) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(voice);
        notifyDataSetChanged();
    }

    public void addList(ArrayList<StuHomeworkProblem> l) {
        // Null or empty input returns early without a refresh.
        if (l == null || l.size() == 0) {
            return;
        }
        if (list == null) {
            list = new ArrayList<StuHomeworkProblem>();
        }

        for (StuHomeworkProblem chatAudio : l) {
            list.add(chatAudio);
        }
        notifyDataSetChanged();
    }

    public void deleteChatAudio(StuHomeworkProblem voice) {
        if (list != null) {
            // Removes the first entry equal to voice by equals. With no list, nothing happens and
            // no refresh is sent.
            list.remove(voice);
            notifyDataSetChanged();
        }

    }

    public StuHomeworkProblem getChatAudio(int position) {
        int count = getCount();
        // A negative or out-of-range position, or an empty list, returns null instead of throwing.
        if (count > 0 && position >= 0 && position < count) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public StuHomeworkProblem getItem(int position) {
        return getChatAudio(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final StuHomeworkProblem voice = getChatAudio(position);
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row is inflated with no parent, so its root gets layout params from the list
            // view when it is added.
            convertView = inflater.inflate(R.layout.item_chat_content_other, null);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
            holder.ivVoice = (ImageView) convertView.findViewById(R.id.tv_content_voice);
            holder.fl = (FrameLayout) convertView.findViewById(R.id.layout_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text shows only for type 1 with no voice URL. Every other entry shows the voice icon and
        // hides the text.
        if (voice.getVoiceUrl() == null && voice.getType() == 1) {
            holder.ivVoice.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);

            holder.tvContent.setText(voice.getContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.VISIBLE);
        }
        try {
            if (strTeaHeadpath != null && !"".equals(strTeaHeadpath)) {
                Uri uri = Uri.parse(strTeaHeadpath);
                holder.simpleDraweeView.setImageURI(uri);
            } else
                holder.simpleDraweeView.setImageURI("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvContent;
        ImageView ivVoice;
        FrameLayout fl;
        SimpleDraweeView simpleDraweeView;
    }
}
