/*
 * Shows a student leave request carried in a Tencent IM custom message, and opens a reply dialog
 * when tapped. The constructor parses the first element's JSON in two stages into a leave content
 * object. showMessage fills the student, class, leave type, begin and end times, day count and
 * reason from that object. Tapping the bubble hands the same object to a ReplyLeaveDialogFragment,
 * shown with a fade transition. If parsing fails, the content is null, so no view or click handler
 * is added, and the summary still reads as a leave request.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomLeaveContent;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.ui.fragment.ReplyLeaveDialogFragment;
import cn.zenmedor.ipad.im.util.IMChatTimeUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class IMCustomLeaveMessage extends IMMessage {

    /**
     * Null when the payload is missing or malformed. Callers of getCustomLeaveContent must allow
     * for that.
     */
    private CustomLeaveContent customLeaveContent;

    public IMCustomLeaveMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            TIMCustomElem custom = (TIMCustomElem) elem;
            byte[] data = custom.getData();
            String content = new String(data);
            try {
                CustomContentRoot customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
                // The root wrapper's content field holds a second JSON document with the leave
                // details.
                customLeaveContent = JSONObject.parseObject(customContentRoot.content, CustomLeaveContent.class);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    public CustomLeaveContent getCustomLeaveContent() {
        return customLeaveContent;
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        View child = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_leave, null);
        // Missing content leaves the bubble empty and skips both the click listener and
        // showStatus.
        if (customLeaveContent == null) {
            return;
        }

        CustomLeaveContent.ContentAttachmentBean contentAttachment = customLeaveContent.contentAttachment;
        // Without an attachment, the card is still added and clickable, but its fields keep their
        // layout defaults.
        if (contentAttachment != null) {
            TextView tvLeaveName = (TextView) child.findViewById(R.id.tv_leave_name);
            TextView tvClassName = (TextView) child.findViewById(R.id.tv_class_name);
            TextView tvLeaveType = (TextView) child.findViewById(R.id.tv_leave_type);
            TextView tvStartTime = (TextView) child.findViewById(R.id.tv_start_time);
            TextView tvEndTime = (TextView) child.findViewById(R.id.tv_end_time);
            TextView tvLeaveTime = (TextView) child.findViewById(R.id.tv_leave_time);
            TextView tvLeaveReason = (TextView) child.findViewById(R.id.tv_leave_reason);

            tvLeaveName.setText(contentAttachment.studentName);
            tvClassName.setText(contentAttachment.className);
            // type 1 shows the off-campus label; any other value shows the on-campus label.
            tvLeaveType.setText(contentAttachment.type == 1 ? "(校外请假)" : "(校内请假)");
            // Begin and end times both go through IMChatTimeUtil.formatTime with an empty second
            // argument.
            tvStartTime.setText(IMChatTimeUtil.formatTime(contentAttachment.beginTime, ""));
            tvEndTime.setText(IMChatTimeUtil.formatTime(contentAttachment.endTime, ""));
            tvLeaveTime.setText(contentAttachment.dayCount);
            tvLeaveReason.setText(contentAttachment.memo);

        }
        FrameLayout viewContainer = getBubbleContainerView(holder);
        viewContainer.addView(child);

        // The click handler covers the whole bubble container, not just the leave card.
        viewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToReplyLeave(context);
            }
        });
        showStatus(holder);
    }

    private void navToReplyLeave(Context context) {
        if (context != null && customLeaveContent != null) {
            // The cast requires the context to be an AppCompatActivity; any other Context throws
            // ClassCastException.
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            ReplyLeaveDialogFragment replyLeaveDialogFragment = new ReplyLeaveDialogFragment();
            // The dialog receives this message's own content object.
            replyLeaveDialogFragment.setLeaveContent(customLeaveContent);
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // DialogFragment.show adds the dialog to this transaction under the given tag and
            // commits it.
            replyLeaveDialogFragment.show(fragmentTransaction, "replyLeaveDialogFragment");
        }
    }

    @Override
    public String getSummary() {
        // A revoked message reports its revoke summary instead of the leave label.
        if (!TextUtils.isEmpty(getRevokeSummary())){
            return getRevokeSummary();
        }
        return "请假申请";
    }

    /**
     * This overload draws nothing for leave messages.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }
}
