/*
 * Renders chat room messages as rows of sender name and message text. A message counts as the
 * user's own when its sender equals the signed-in user's ID. Those rows take their name from the
 * member profile and show blue text; other rows use the sender fields and black text.
 */
package cn.zenmedor.ipad.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.pojo.Member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatRoomMessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    private Member member;

    public ChatRoomMessageAdapter(@NonNull Context mContext, @NonNull Member member, List<IMMessage> data) {
        super(R.layout.item_chat_room_message, data);
        this.mContext = mContext;
        this.member = member;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // For the user's own messages the name is the first non-empty of true name, nickname and
        // user name; for others it is the sender name, or the raw sender ID when that is empty.
        tvName.setText(UserInfo.getInstance().getId().equals(item.getSender()) ? (
                !TextUtils.isEmpty(MemberInfo.getInstance().getTrueName()) ? MemberInfo.getInstance().getTrueName() :
                        (!TextUtils.isEmpty(MemberInfo.getInstance().getNickName()) ? MemberInfo.getInstance().getNickName() :
                                MemberInfo.getInstance().getUserName())
        ) : (TextUtils.isEmpty(item.getSenderName()) ? item.getSender() : item.getSenderName()));

        // The cast assumes every item in the list is an IMTextMessage.
        IMTextMessage msg = (IMTextMessage) item;
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setTextColor(UserInfo.getInstance().getId().equals(item.getSender()) ? Color.BLUE : Color.BLACK);
        tvContent.setText(msg.getSummary());
    }
}
