/*
 * Backs a list view of homework problem comments from an ArrayList of StuHomeworkProblem. Callers
 * replace the list with setList, or grow and shrink it with addChatAudio, addList and
 * deleteChatAudio, and each of these calls notifyDataSetChanged so the list redraws. getCount,
 * getItem and getView all read through getChatAudio, which checks the position against the current
 * size. Every row shows the same teacher head image, taken from the path given to setList, plus a
 * voice icon when the problem has a voice URL and the text numbered by its sort value.
 */
package cn.zenmedor.ipad.adapter;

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
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TaskCommentAdapter extends BaseAdapter {


    /**
     * Null until setList, addChatAudio or addList runs; getCount treats null as an empty list.
     */
    private ArrayList<StuHomeworkProblem> list;
    private Context context;
    private Bitmap me;
    /**
     * Shared by every row; when null, getView falls back to the bundled default head image.
     */
    private String strTeaHeadpath;

    public TaskCommentAdapter(Context chatActivity) {
        this.context = chatActivity;
    }


    public void update() {
        notifyDataSetChanged();
    }

    public void setList(ArrayList<StuHomeworkProblem> list, String strTeaHeadpath) {
        // Stores the caller's list object itself, so later changes made to it from outside show
        // only after update or another notify.
        this.list = list;
        this.strTeaHeadpath = strTeaHeadpath;
        notifyDataSetChanged();
    }

    public void addChatAudio(StuHomeworkProblem item) {
        if (list == null)
            list = new ArrayList<>();
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns before any notify; otherwise items are appended in order, with a
     * single notify at the end.
     */
    public void addList(ArrayList<StuHomeworkProblem> mList) {
        if (mList == null || mList.size() == 0)
            return;
        if (list == null)
            list = new ArrayList<>();
        for (StuHomeworkProblem item : mList) {
            list.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to item; while the list is null
     * nothing is removed and no notify fires.
     */
    public void deleteChatAudio(StuHomeworkProblem item) {
        if (list != null) {
            list.remove(item);
            notifyDataSetChanged();
        }
    }

    public StuHomeworkProblem getChatAudio(int position) {
        int count = getCount();
        // Returns null for an empty list or any position outside 0..count-1, e.g. position 3 when
        // count is 3.
        if (count <= 0 || position < 0 || position >= count) {
            return null;
        }
        return list.get(position);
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
        // The position itself serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StuHomeworkProblem model = getChatAudio(position);
        ViewHolder viewHolder;
        // Only a new row inflates the layout and caches its child views in a ViewHolder; a
        // recycled row reuses the holder stored as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_content_other, null);
            viewHolder.tvContent = convertView.findViewById(R.id.tv_content);
            viewHolder.civImg = convertView.findViewById(R.id.iv_icon);
            viewHolder.ivVoice = convertView.findViewById(R.id.tv_content_voice);
            viewHolder.fl = convertView.findViewById(R.id.layout_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        String voiceUrl = model.getVoiceUrl();
        // Both branches set visibility because a recycled row may still carry the other state.
        if (voiceUrl == null) {
            viewHolder.ivVoice.setVisibility(View.GONE);
        } else {
            viewHolder.ivVoice.setVisibility(View.VISIBLE);
        }

        if (strTeaHeadpath != null) {
            viewHolder.civImg.setImageURI(Uri.parse(ImageViewUtils.
                    getAutoImageSizeUrlByWidth(strTeaHeadpath, 200)));
        } else {
            viewHolder.civImg.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
        }

        String content = model.getContent();

        // Content gets the sort number and a dot in front, e.g. sort 3 and content "Draw a cat"
        // give "3.Draw a cat"; null content clears the text so a recycled row does not keep its
        // old line.
        if (content != null) {
            viewHolder.tvContent.setText(model.getSort() + "." + content);
        } else {
            viewHolder.tvContent.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvContent;
        FrameLayout fl;
        ImageView ivVoice;
        SimpleDraweeView civImg;
    }

}
