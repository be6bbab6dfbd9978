/*
 * Shows a list of Attachment images as fixed-size Fresco thumbnails and reports taps to an
 * optional listener. Each cell is one sixth of the screen width wide and 1.5 times that tall. The
 * remote path is passed through ImageViewUtils for that width before it is loaded. refresh either
 * appends to the current list or replaces it, and each view holder sends image clicks to the
 * listener with its position.
 */
package cn.zenmedor.ipad.adapter.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WorkStepAdapter extends RecyclerView.Adapter<WorkStepAdapter.ViewHolder> {

    private List<Attachment> attachments;
    private Context mContext;
    private OnItemClickListener listener;

    public WorkStepAdapter(Context mContext, List<Attachment> attachments) {
        this.mContext = mContext;
        this.attachments = attachments;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * With isPullDown, data is appended to the list object the adapter already holds. Otherwise
     * that old list is cleared in place and data becomes the new list. Any caller still holding
     * the old list, such as the constructor argument or a getDatas result, sees it emptied.
     */
    public void refresh(List<Attachment> data, boolean isPullDown) {
        if (isPullDown) {
            attachments.addAll(data);
        } else {
            if (attachments != null && attachments.size() > 0) {
                attachments.clear();
                attachments = data;
            } else {
                attachments = data;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Always replaces the list. A non-empty old list is first cleared in place, the same as the
     * non-append branch above.
     */
    public void refresh(List<Attachment> datas) {
        if (attachments != null && attachments.size() > 0) {
            attachments.clear();
        }
        attachments = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return null == attachments ? 0 : (attachments.size() > 0 ? attachments.size() : 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        Attachment attachment = attachments.get(pos);
        // The size depends only on screen width. A 1200 px screen gives cells 200 px wide and 300
        // px tall.
        int width = (int) (BasicActivity.SCREEN_WIDTH / 6.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (int) (width * 1.5));
        holder.mIv.setLayoutParams(layoutParams);
        // If sizing or parsing fails, no new URI is set, so the recycled cell keeps its previous
        // image.
        try {
            String localUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(attachment.getFileRemotePath(), width);
            holder.mIv.setImageURI(Uri.parse(localUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout root's own layout params are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_work_step, null);
        return new ViewHolder(view);
    }

    public List<Attachment> getDatas() {
        return attachments;
    }

    /**
     * This is an inner, non-static class so its click handler can reach the adapter's current
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleDraweeView mIv;

        public ViewHolder(View view) {
            super(view);
            mIv = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
            mIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position reported is the holder's position at click time, not the one it had
                // when bound.
                listener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Can be set at any time. Clicks made while no listener is set are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
