/*
 * Binds conversation rows in a draggable list: last-message summary and time, display name,
 * avatar, unread badge and divider. The source of the name and avatar depends on the conversation
 * type. A one-to-one chat with a non-friend whose profile has not been fetched falls back to the
 * raw identifier and asks the optional presenter to look the user up. Custom conversations can
 * also tint the summary.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.conversation.IMConversation;
import cn.zenmedor.ipad.im.entity.conversation.IMCustomConversation;
import cn.zenmedor.ipad.im.presentation.presenter.FriendshipManagerPresenter;
import cn.zenmedor.ipad.im.util.IMChatTimeUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class IMChatConversationAdapter extends BaseItemDraggableAdapter<IMConversation, BaseViewHolder> {

    /**
     * Optional; it stays null until setFriendshipManagerPresenter is called, and while it is null
     * no profile lookups start.
     */
    private FriendshipManagerPresenter friendshipManagerPresenter;

    public IMChatConversationAdapter(Context context, List<IMConversation> list) {
        super(R.layout.item_im_chat_conversation, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IMConversation item) {
        //显示最后一条消息的摘要和时间
        holder.setText(R.id.tv_last_message, TextUtils.isEmpty(item.getLastMessageSummary()) ? "暂无新消息" : item.getLastMessageSummary())
                .setText(R.id.tv_message_time, IMChatTimeUtil.getTimeStr(item.getLastMessageTime()));

        //自定义会话需要时高亮显示
        TextView tvLastMessage = (TextView) holder.getView(R.id.tv_last_message);
        // The colour is set in both branches so a recycled row cannot keep another conversation's
        // highlight.
        if (item instanceof IMCustomConversation) {
            IMCustomConversation customConversation = (IMCustomConversation) item;
            tvLastMessage.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), customConversation.showHighLight() ? R.color.color_item_pressed_new : R.color.im_chat_user_sub_title));
        } else {
            tvLastMessage.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.im_chat_user_sub_title));
        }

        //设置昵称和头像
        TextView tvUserName = holder.getView(R.id.tv_username);
        SimpleDraweeView ivFrescoHead = holder.getView(R.id.iv_fresco_head);
        String keyUserName = item.getIdentify();
        String faceUrl = null;

        if (item.getConversationType() == TIMConversationType.C2C) {
            // Friends use the conversation's own name and face; non-friends use the extra profile
            // fields once isGetUsersProfile reports they were loaded.
            if (FriendshipInfo.getInstance().isFriend(item.getIdentify())) {
                keyUserName = TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName();
                faceUrl = item.getFaceUrl();
            } else if (item.isGetUsersProfile()) {
                keyUserName = TextUtils.isEmpty(item.getExtraNickName()) ? item.getIdentify() : item.getExtraNickName();
                faceUrl = item.getExtraFaceUrl();
            } else {
                // The lookup result is not applied in this binding, which keeps the identifier and
                // the default avatar.
                if (friendshipManagerPresenter != null)
                    friendshipManagerPresenter.searchFriendById(item.getIdentify());
            }
        } else if (item.getConversationType() == TIMConversationType.Group) {
            keyUserName = TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName();
            faceUrl = item.getFaceUrl();
        } else {
            keyUserName = TextUtils.isEmpty(item.getName()) ? item.getIdentify() : item.getName();
            faceUrl = item.getFaceUrl();
        }
        tvUserName.setText(TextUtils.isEmpty(keyUserName) ? item.getIdentify() : keyUserName);
        // An empty or null face URL, including the unfetched case where faceUrl stays null, shows
        // the conversation's local avatar resource.
        if (!TextUtils.isEmpty(faceUrl)) {
            ivFrescoHead.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(faceUrl, DensityUtil.dip2px(BasicApplication.getContext(), 45))));
        } else {
            ivFrescoHead.setImageResource(item.getAvatar());
        }

        TextView tvUnreadMessage = (TextView) holder.getView(R.id.tv_unread);
        long unreadNum = item.getUnreadNum();
        // A count of zero or below hides the badge; counts above 99 are capped, so 150 shows 99+
        // while 7 shows 7.
        if (unreadNum <= 0) {
            tvUnreadMessage.setVisibility(View.GONE);
        } else {
            tvUnreadMessage.setVisibility(View.VISIBLE);
            String num = String.valueOf(unreadNum);
            tvUnreadMessage.setText(unreadNum > 99 ? "99+" : num);
        }

        //设置是否显示分割线
        int position = getData().indexOf(item);
        // indexOf scans the list for the first equal element, and the divider is hidden only when
        // that position is the last index.
        holder.getView(R.id.view_line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setFriendshipManagerPresenter(FriendshipManagerPresenter friendshipManagerPresenter) {
        this.friendshipManagerPresenter = friendshipManagerPresenter;
    }
}
