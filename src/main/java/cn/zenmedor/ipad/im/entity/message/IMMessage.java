/*
 * Base for chat messages that wrap an IM SDK TIMMessage and draw it into a chat list row.
 * Subclasses supply the bubble content through showMessage, a list summary through getSummary, and
 * save. The base class fills in everything around the bubble. getBubbleContainerView is the shared
 * entry point: it sets the time header, sets the error line from desc and the send status, then
 * picks the left or right panel and returns that side's bubble container for the subclass to fill.
 * setHasTime must run before rendering, because the header visibility reads hasTime.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.util.IMChatTimeUtil;
import cn.zenmedor.ipad.modules.im.activity.MemberProfileActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.util.Collections;
import java.util.List;

/**
 * Every method here reads the wrapped message without a null check, so a subclass must set it
 * before any of them runs.
 */
public abstract class IMMessage {
    protected final String TAG = "Message";
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * True when the row shows a time header above the bubble; setHasTime sets it from the gap to
     * the previous message.
     */
    protected boolean hasTime;

    protected boolean saving;

    /**
     * Optional text for the error line under the bubble; when non-empty it replaces the default
     * send-failed text and is shown whatever the status (see showDesc).
     */
    private String desc;

    public abstract void showMessage(IMChatMessageListAdapter.ViewHolder vhParent, Context context);

    public abstract void showMessage(BaseViewHolder baseViewHolder, Context context);

    public abstract void save();

    /**
     * 显示在消息列表时的规格
     */
    public abstract String getSummary();

    /**
     * Forwarding is allowed by default; the notice types below override this to false.
     */
    public boolean canTransmit() {
        return true;
    }

    /**
     * Returns null for a null holder. The header text is set even when the header is hidden, so a
     * recycled row never shows an old time once it becomes visible.
     */
    public FrameLayout getBubbleContainerView(IMChatMessageListAdapter.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return null;
        }
        TextView tvSystemMessage = viewHolder.tvSystemMessage;
        if (tvSystemMessage != null) {
            tvSystemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
            tvSystemMessage.setText(IMChatTimeUtil.getChatTimeStr(message.timestamp()));
        }
        showDesc(viewHolder);
        // setInfo chooses the side from isSelf, so the returned container belongs to the left or
        // right panel depending on the sender.
        return setInfo(viewHolder);
    }

    /**
     * 获取消息气泡容器布局
     */
    @Deprecated
    public FrameLayout getBubbleContainerView(BaseViewHolder viewHolder) {
        // Always null, so callers that take the BaseViewHolder path get no container and skip
        // their work.
        return null;
    }

    /**
     * 设置消息气泡外的信息，包括时间、背景、头像、昵称等
     *
     * @return 返回消息气泡容器
     */
    private FrameLayout setInfo(IMChatMessageListAdapter.ViewHolder viewHolder) {
        // The conversation type decides which name sources apply; group name cards are used only
        // in Group conversations.
        TIMConversationType timConversationType = message.getConversation().getType();
        String sender = getSender();
        TIMGroupMemberInfo senderGroupMemberProfile = message.getSenderGroupMemberProfile();
        // Own messages use the right panel and take name and avatar from the logged-in member.
        // Other messages use the left panel and the SDK's sender data.
        if (message.isSelf()) {
            View leftPanel = viewHolder.leftPanel;
            if (leftPanel != null) {
                leftPanel.setVisibility(View.GONE);
            }
            View rightPanel = viewHolder.rightPanel;
            if (rightPanel != null) {
                rightPanel.setVisibility(View.VISIBLE);
            }
            //设置右边的昵称和头像
            String nickName = "";
            // Name priority for own messages: group name card (group chats only), then member real
            // name, member nickname, SDK sender nickname, and finally the raw sender id. For
            // example, in a C2C chat with an empty real name and a non-empty nickname, the
            // nickname is shown.
            Member member = MemberInfo.getInstance().getMember();
            TextView rightNickName = viewHolder.rightNickName;
            if (timConversationType == TIMConversationType.Group && senderGroupMemberProfile != null && !TextUtils.isEmpty(senderGroupMemberProfile.getNameCard())) {
                nickName = senderGroupMemberProfile.getNameCard();
            } else if (member != null && !TextUtils.isEmpty(member.getTrueName())) {
                nickName = member.getTrueName();
            } else if (member != null && !TextUtils.isEmpty(member.getNickName())) {
                nickName = member.getNickName();
            } else if (!TextUtils.isEmpty(sender) && !TextUtils.isEmpty(message.getSenderNickname())) {
                nickName = message.getSenderNickname();
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = message.getSender();
            }
            if (rightNickName != null) {
                rightNickName.setText(nickName);
            }
            SimpleDraweeView rightFrescoHead = viewHolder.rightFrescoHead;
            if (member != null && !TextUtils.isEmpty(member.getHeadPic()) && rightFrescoHead != null) {
                // The avatar is requested at 40dp converted to pixels for the current screen
                // density.
                rightFrescoHead.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(member.getHeadPic(), DensityUtil.dip2px(BasicApplication.getContext(), 40))));
            }
            return viewHolder.rightFlContainer;
        } else {
            View leftPanel = viewHolder.leftPanel;
            if (leftPanel != null) {
                leftPanel.setVisibility(View.VISIBLE);
            }
            View rightPanel = viewHolder.rightPanel;
            if (rightPanel != null) {
                rightPanel.setVisibility(View.GONE);
            }
            //设置左边的昵称和头像
            TextView tvLeftNickName = viewHolder.leftNickName;
            SimpleDraweeView leftFrescoHead = viewHolder.leftFrescoHead;
            if (tvLeftNickName != null) {
                tvLeftNickName.setVisibility(View.VISIBLE);
                // Tagging the name view with this message lets the async profile callback below
                // tell whether the row has since been rebound to a different message.
                tvLeftNickName.setTag(R.id.left_panel, this);
                String nickName = "";
                // Left-side name fallback: a C2C chat uses the sender nickname and a Group chat
                // uses the name card. Either falls back to the sender nickname and then to the
                // sender id.
                if (timConversationType == TIMConversationType.C2C && !TextUtils.isEmpty(sender)) {
                    nickName = message.getSenderNickname();
                } else if (timConversationType == TIMConversationType.Group && senderGroupMemberProfile != null) {
                    nickName = senderGroupMemberProfile.getNameCard();
                }
                if (nickName.equals("") && !TextUtils.isEmpty(sender)) {
                    nickName = message.getSenderNickname();
                }
                if (nickName.equals("")) {
                    nickName = sender;
                }
                // These two sender ids always get this fixed display name instead of the looked-up
                // one.
                if ("zenmedorAdmin".equals(sender) || "10000000".equals(sender)) {
                    tvLeftNickName.setText("会画了");
                } else {
                    tvLeftNickName.setText(nickName);
                }
            }
            // Skipped when the sender is empty. Tapping the avatar opens that sender's profile
            // screen.
            if (leftFrescoHead != null && !TextUtils.isEmpty(sender)) {
                leftFrescoHead.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(message.getSenderFaceUrl(), DensityUtil.dip2px(BasicApplication.getContext(), 40))));
                leftFrescoHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navToProfileView(v.getContext(), sender);
                    }
                });
            }
            // Requests the sender's profile asynchronously to refresh the name and avatar already
            // shown. On error the values shown stay as they are.
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(sender), true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // A null or empty result changes nothing.
                    if (timUserProfiles == null || timUserProfiles.size() <= 0) {
                        return;
                    }
                    TIMUserProfile timProfile = timUserProfiles.get(0);
                    String identify = timProfile.getIdentifier();
                    // The result is applied only if it belongs to this sender, and only when both
                    // the name and avatar views exist and still show this message.
                    if (!sender.equals(identify)) {
                        return;
                    }
                    if (tvLeftNickName != null && leftFrescoHead != null
                            && tvLeftNickName.getTag(R.id.left_panel) == IMMessage.this) {
                        tvLeftNickName.setText(timProfile.getNickName());
                        String faceUrl = ImageViewUtils.getAutoImageSizeUrl(timProfile.getFaceUrl(), DensityUtil.dip2px(BasicApplication.getContext(), 40));
                        leftFrescoHead.setImageURI(Uri.parse(faceUrl));
                    }
                }
            });
            return viewHolder.leftFlContainer;
        }
    }

    /**
     * Passes the sender id to the profile screen under the "identify" extra.
     */
    private void navToProfileView(Context context, String identify) {
        context.startActivity(new Intent(context, MemberProfileActivity.class)
                .putExtra("identify", identify));
    }

    /**
     * Shows the progress bar only while the message is sending and logs the status on every call.
     * SendFail hides the bar and the left panel; deleted and revoked messages leave the row
     * unchanged.
     */
    public void showStatus(BaseViewHolder baseViewHolder) {
        Log.e(getClass().getName(), "showStatus:" + message.status());
        ProgressBar progressBar = baseViewHolder.getView(R.id.progress_bar);
        switch (message.status()) {
            case Sending: {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }
            break;
            case SendSucc:
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                break;
            case SendFail:
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                View leftPanelView = baseViewHolder.getView(R.id.left_panel);
                if (leftPanelView != null)
                    leftPanelView.setVisibility(View.GONE);
                break;
            case HasDeleted:
            case HasRevoked:
            default:
                break;
        }
    }

    /**
     * Same status handling as the BaseViewHolder overload, but it reads the views from the adapter
     * holder's fields instead of looking them up by id.
     */
    public void showStatus(IMChatMessageListAdapter.ViewHolder viewHolder) {
        Log.e(getClass().getName(), "showStatus:" + message.status());
        ProgressBar progressBar = viewHolder.progressBar;
        switch (message.status()) {
            case Sending: {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }
            break;
            case SendSucc:
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                break;
            case SendFail:
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                View leftPanelView = viewHolder.leftPanel;
                if (leftPanelView != null)
                    leftPanelView.setVisibility(View.GONE);
                break;
            case HasDeleted:
            case HasRevoked:
            default:
                break;
        }
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * Returns null unless the message is revoked, so a subclass can fall back to its own summary.
     * Own revokes get a fixed text; other revokes are prefixed with getSenderName.
     */
    protected String getRevokeSummary() {
        if (message.status() == TIMMessageStatus.HasRevoked) {
            if (isSelf()) {
                return "你撤回了一条消息";
            } else {
                return getSenderName() + "撤回了一条消息";
            }
        }
        return null;
    }

    public void remove() {
        TIMMessageExt ext = new TIMMessageExt(message);
        ext.remove();
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * A null previous message means this is the first message, so the header always shows.
     * Otherwise the header shows only when the gap exceeds 5*60 = 300 timestamp units. For
     * example, 1000 and 1301 differ by 301, so hasTime is true; a gap of exactly 300 gives false.
     */
    public void setHasTime(TIMMessage preMessage) {
        if (preMessage == null) {
            hasTime = true;
            return;
        }
        long time = message.timestamp() - preMessage.timestamp();
        hasTime = time > 5 * 60;
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * Goes through the deprecated container lookup, which returns null, so nothing happens after
     * the null check.
     */
    protected void clearView(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        FrameLayout msgArea = getBubbleContainerView(holder);
        if (msgArea != null) {
            msgArea.removeAllViews();
            msgArea.setOnClickListener(null);
        }
    }


    /**
     * Empties the bubble container before a subclass refills it, removing old children, background
     * and click and long-click listeners so a recycled row keeps nothing from its previous
     * message. The container lookup also re-applies the header, error line and panel sides as a
     * side effect.
     */
    protected void clearView(IMChatMessageListAdapter.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        FrameLayout msgArea = getBubbleContainerView(viewHolder);
        if (msgArea != null) {
            msgArea.removeAllViews();
            msgArea.setBackgroundResource(0);
            msgArea.setOnClickListener(null);
            msgArea.setOnLongClickListener(null);
        }
    }

    /**
     * When the message is revoked, hides both panels and returns true so the caller can stop
     * drawing the bubble.
     */
    boolean checkRevoke(BaseViewHolder baseViewHolder) {
        if (message.status() == TIMMessageStatus.HasRevoked) {
            View leftPanelView = baseViewHolder.getView(R.id.left_panel);
            View rightPanelView = baseViewHolder.getView(R.id.right_panel);
            if (leftPanelView != null)
                leftPanelView.setVisibility(View.GONE);
            if (rightPanelView != null)
                rightPanelView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Like the overload above, but it also shows getSummary in the system line in place of the
     * bubble, so each subclass summary must handle the revoked case, for example through
     * getRevokeSummary. A null holder returns false.
     */
    protected boolean checkRevoke(IMChatMessageListAdapter.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return false;
        }
        if (message.status() == TIMMessageStatus.HasRevoked) {
            if (viewHolder.leftPanel != null)
                viewHolder.leftPanel.setVisibility(View.GONE);
            if (viewHolder.rightPanel != null)
                viewHolder.rightPanel.setVisibility(View.GONE);
            if (viewHolder.tvSystemMessage != null) {
                viewHolder.tvSystemMessage.setVisibility(View.VISIBLE);
                viewHolder.tvSystemMessage.setText(getSummary());
            }
            return true;
        }
        return false;
    }

    /**
     * Never returns null; a missing sender becomes an empty string, which callers test with
     * TextUtils.isEmpty.
     */
    public String getSender() {
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    /**
     * Returns the nickname when both sender and nickname are non-empty, otherwise the sender id,
     * otherwise an empty string.
     */
    public String getSenderName() {
        if (!TextUtils.isEmpty(getSender()) && !TextUtils.isEmpty(message.getSenderNickname())) {
            return message.getSenderNickname();
        } else if (!TextUtils.isEmpty(getSender())) {
            return message.getSender();
        } else {
            return "";
        }
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * With no desc, the default send-failed text is set but shown only for SendFail; a non-empty
     * desc is always shown. tvError is used without a null check, so the holder must provide it.
     */
    private void showDesc(IMChatMessageListAdapter.ViewHolder viewHolder) {
        if (TextUtils.isEmpty(desc)) {
            viewHolder.tvError.setText(BasicApplication.getContext().getString(R.string.message_failed));
            if (message.status() == TIMMessageStatus.SendFail) {
                viewHolder.tvError.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvError.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvError.setText(desc);
            viewHolder.tvError.setVisibility(View.VISIBLE);
        }
    }

}
