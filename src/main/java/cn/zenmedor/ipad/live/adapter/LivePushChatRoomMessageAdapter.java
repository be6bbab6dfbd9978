/*
 * Renders chat room messages on the live push screen as name and text rows. The name is chosen the
 * same way as in ChatRoomMessageAdapter, but the user's own messages are not coloured differently.
 */
package cn.zenmedor.ipad.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.pojo.Member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LivePushChatRoomMessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    private Member member;

    public LivePushChatRoomMessageAdapter(@NonNull Context mContext, @NonNull Member member, List<IMMessage> data) {
        super(R.layout.item_live_push_chat_room_message, data);
        this.mContext = mContext;
        this.member = member;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        // For the signed-in user's own messages the first non-empty of true name, nickname and
        // user name is shown; for others, the sender name, or the sender ID when that name is
        // empty.
        helper.setText(R.id.tv_name, UserInfo.getInstance().getId().equals(item.getSender()) ? (
                !TextUtils.isEmpty(MemberInfo.getInstance().getTrueName()) ? MemberInfo.getInstance().getTrueName() :
                        (!TextUtils.isEmpty(MemberInfo.getInstance().getNickName()) ? MemberInfo.getInstance().getNickName() :
                                MemberInfo.getInstance().getUserName())
        ) : (TextUtils.isEmpty(item.getSenderName()) ? item.getSender() : item.getSenderName()));
        // Every item must be an IMTextMessage for this cast to succeed.
        IMTextMessage msg = (IMTextMessage) item;
        helper.setText(R.id.tv_content, msg.getSummary());
    }
}
