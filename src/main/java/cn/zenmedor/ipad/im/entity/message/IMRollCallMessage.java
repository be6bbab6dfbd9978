/*
 * Message type that draws nothing, saves nothing, returns a null summary and can't be forwarded.
 * Its constructor ignores the SDK message it receives, so the base class's message field stays
 * null for these objects.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;

import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMMessage;

public class IMRollCallMessage extends IMMessage {

    public IMRollCallMessage(TIMMessage timMessage) {
    }

    @Override
    public boolean canTransmit() {
        return false;
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public void showMessage(BaseViewHolder baseViewHolder, Context context) {

    }

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        return null;
    }
}
