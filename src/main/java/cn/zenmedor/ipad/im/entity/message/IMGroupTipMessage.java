/*
 * Renders a group tip element as one centered system line instead of a chat bubble. getSummary
 * builds that line from the tip type and the users involved. It is used for both the chat row and
 * the list summary.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 群提示消息（有人进群、退群、被移出，群资料修改），只在中间显示一行文字
 */
public class IMGroupTipMessage extends IMMessage {

    public IMGroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {
        // Both bubble panels and the status views are hidden by hand, since this row does not go
        // through clearView or the revoke check.
        if (viewHolder.leftPanel != null) viewHolder.leftPanel.setVisibility(View.GONE);
        if (viewHolder.rightPanel != null) viewHolder.rightPanel.setVisibility(View.GONE);
        if (viewHolder.progressBar != null) viewHolder.progressBar.setVisibility(View.GONE);
        if (viewHolder.tvError != null) viewHolder.tvError.setVisibility(View.GONE);
        viewHolder.tvSystemMessage.setVisibility(View.VISIBLE);
        viewHolder.tvSystemMessage.setText(getSummary());
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        // The user list is joined with "、", so ["a", "b"] gives "a、b"; a null or empty list falls
        // back to the operator's id.
        String users = elem.getUserList() == null || elem.getUserList().isEmpty() ? elem.getOpUser() : TextUtils.join("、", elem.getUserList());
        switch (elem.getTipsType()) {
            case Join:
                // The join text comes from a string resource, read through the application
                // context.
                return users + BasicApplication.getContext().getString(R.string.summary_group_add);
            case Quit:
                // Quit always names the operator, not the user list.
                return elem.getOpUser() + "退出了群";
            case Kick:
                return users + "被移出了群";
            case SetAdmin:
                return users + "成为了管理员";
            case CancelAdmin:
                return users + "不再是管理员";
            case ModifyGroupInfo:
                return elem.getOpUser() + "修改了群资料";
            case ModifyMemberInfo:
                return users + "的群资料已修改";
            case DelGroup:
                return "群已解散";
            // Any tip type not listed yields an empty string, so the system line is blank.
            default:
                return "";
        }
    }

    @Override
    public void save() {

    }
}
