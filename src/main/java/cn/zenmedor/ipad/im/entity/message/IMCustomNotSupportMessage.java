/*
 * Placeholder chat entry for custom messages this client cannot display. It keeps the raw message
 * without decoding it and draws a fixed layout in the bubble.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMMessage;

public class IMCustomNotSupportMessage extends IMMessage {

    public IMCustomNotSupportMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        } else {
            return "不支持消息类型";
        }
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        // Revoked messages keep their revoke form. Otherwise the fixed not-supported layout is
        // added, with no click handler.
        clearView(holder);
        if (checkRevoke(holder)) {
            //显示消息并返回
            return;
        }
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_not_support, null);
        FrameLayout frameLayout = getBubbleContainerView(holder);
        frameLayout.addView(view);
        showStatus(holder);
    }

    @Override
    public boolean canTransmit() {
        return false;
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }
}
