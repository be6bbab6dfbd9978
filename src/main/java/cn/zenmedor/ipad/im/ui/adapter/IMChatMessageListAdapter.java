/*
 * Backs a ListView of chat messages with a shared row layout that has a system-message line, a
 * left panel, a right panel and send-status views. getView inflates or reuses a row, caches its
 * views in a ViewHolder, then asks the IMMessage to draw itself into that holder. For messages
 * that are neither revoked nor group tips, a long-click on the bubble container reports the row
 * position to the registered OnBubbleLongClickListener.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.util.LogUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.List;

/**
 * 消息列表适配器
 */

public class IMChatMessageListAdapter extends ArrayAdapter<IMMessage> {

    /**
     * Holds the holder of the row most recently bound; getView overwrites it on every call, so it
     * is only meaningful during that call.
     */
    private ViewHolder viewHolder;
    private int resourceId = R.layout.item_im_chat_message_root;
    /**
     * Like viewHolder, this is reassigned on each getView call and is the value returned for the
     * current row.
     */
    private View view;
    private ListView listView;
    private OnBubbleLongClickListener onBubbleLongClickListener;

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * The layout id passed to ArrayAdapter is the same one inflated manually in getView, so the
     * superclass never inflates rows itself.
     */
    public IMChatMessageListAdapter(@NonNull Context context, @NonNull List<IMMessage> datas) {
        super(context, R.layout.item_im_chat_message_root, datas);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row already carries its ViewHolder as its tag, so the lookups below run only
        // once per inflated row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflating with a null parent skips the ListView's layout params; the root layout's
            // own size attributes are not applied from the parent.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.tvSystemMessage = (TextView) view.findViewById(R.id.tv_system_message);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.left_panel);
            viewHolder.leftFrescoHead = (SimpleDraweeView) view.findViewById(R.id.left_fresco_head);
            viewHolder.leftNickName = (TextView) view.findViewById(R.id.left_nick_name);
            viewHolder.leftFlContainer = (FrameLayout) view.findViewById(R.id.left_fl_container);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.right_panel);
            viewHolder.rightFrescoHead = (SimpleDraweeView) view.findViewById(R.id.right_fresco_head);
            viewHolder.rightNickName = (TextView) view.findViewById(R.id.right_nick_name);
            viewHolder.rightFlContainer = (FrameLayout) view.findViewById(R.id.right_fl_container);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            viewHolder.tvError = (TextView) view.findViewById(R.id.tv_error);
            view.setTag(viewHolder);
        }
        // The bounds check guards against a position past the current count, in which case the row
        // is returned without being redrawn.
        if (position < getCount()) {
            IMMessage item = getItem(position);
            if (item != null) {
                LogUtil.e(getClass().getName(), "isImageMessage:" + (item instanceof IMImageMessage));
                // The message fills the holder itself, choosing left or right panel and status
                // views, so this adapter holds no per-type layout logic.
                item.showMessage(viewHolder, getContext());
                if (setClick(item)) {
                    // The long-click target is whatever view the message names as its bubble
                    // container inside this holder, not the whole row.
                    item.getBubbleContainerView(viewHolder).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onBubbleLongClickListener != null) {
                                onBubbleLongClickListener.onBubbleLongClick(v, position);
                            }
                            // Returning true consumes the long press even when no listener is set,
                            // so no normal click follows it.
                            return true;
                        }
                    });
                }
            }
        }
        return view;
    }

    public class ViewHolder {
        public TextView tvSystemMessage;

        public RelativeLayout leftPanel;
        public SimpleDraweeView leftFrescoHead;
        public TextView leftNickName;
        public FrameLayout leftFlContainer;

        public RelativeLayout rightPanel;
        public SimpleDraweeView rightFrescoHead;
        public TextView rightNickName;
        public FrameLayout rightFlContainer;
        public ProgressBar progressBar;
        public TextView tvError;
    }

    /**
     * 是否设置 长按事件 否则不显示长按弹框
     */
    private boolean setClick(IMMessage data) {
        // Revoked messages are checked first, so a revoked message never gets the long-press menu
        // whatever its element type.
        TIMMessage message = data.getMessage();
        if (message.status() == TIMMessageStatus.HasRevoked) {
            return false;
        }
        // Only the first element is inspected, which requires every message to hold at least one
        // element; a message whose first element is a group tip gets no long-press handler.
        TIMElem element = message.getElement(0);
        if (element.getType() == TIMElemType.GroupTips) {
            return false;
        }
        return true;
    }

    public void setOnBubbleLongClickListener(OnBubbleLongClickListener onBubbleLongClickListener) {
        this.onBubbleLongClickListener = onBubbleLongClickListener;
    }

    public interface OnBubbleLongClickListener {
        public void onBubbleLongClick(View view, int position);
    }
}
