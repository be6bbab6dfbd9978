/*
 * Shows the profile of the user whose id arrives in the "identify" extra, which navToProfile sets.
 * On create the id is put into the description and id rows at once, then
 * FriendshipManagerPresenter is asked to look the user up. showUserInfo fills the screen from the
 * first returned profile. Of the clicks, delete goes through the presenter, whose onDelFriend
 * callback shows a toast and closes the screen. Send message opens a one-to-one chat, and the
 * remaining rows do nothing.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.presentation.presenter.FriendshipManagerPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendInfoView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendshipManageView;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class IMChatFriendProfileActivity extends AppCompatActivity implements FriendshipManageView, FriendInfoView {
    @Bind(R.id.iv_fresco_head)
    SimpleDraweeView ivFrescoHead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @Bind(R.id.tv_identify)
    TextView tvIdentify;
    @Bind(R.id.fl_container_identify)
    FrameLayout flContainerIdentify;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.fl_container_nick)
    FrameLayout flContainerNick;
    @Bind(R.id.tv_remark_name)
    TextView tvRemarkName;
    @Bind(R.id.fl_container_remark)
    FrameLayout flContainerRemark;
    @Bind(R.id.fl_container_group)
    FrameLayout flContainerGroup;
    @Bind(R.id.tv_delete_friend)
    TextView tvDeleteFriend;
    @Bind(R.id.tv_send_message)
    TextView tvSendMessage;
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    /**
     * Id of the shown user, read from the intent. It is used for the lookup, for deleting the
     * friend and for opening the chat.
     */
    private String identify;
    private FriendshipManagerPresenter friendshipManagerPresenter;

    /**
     * Callers use this to open the screen; the id travels as the "identify" extra that initView
     * reads.
     */
    public static void navToProfile(Context context, String identify) {
        Intent intent = new Intent(context, IMChatFriendProfileActivity.class);
        intent.putExtra("identify", identify);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_profile);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleLayout.setTitle("好友资料");
        identify = getIntent().getStringExtra("identify");
        // The id rows are filled before the lookup returns. A null or empty id leaves them as the
        // layout has them.
        if (!TextUtils.isEmpty(identify)) {
            tvDesc.setText(identify);
            tvIdentify.setText(identify);
        }
        // This activity is passed as both the friendship view and the info view, so the
        // presenter's results return through onDelFriend, showUserInfo and searchFriendFail.
        friendshipManagerPresenter = new FriendshipManagerPresenter(this, this);
        friendshipManagerPresenter.searchFriendById(identify);
    }

    @Override
    public void onAddFriend(String message) {

    }

    @Override
    public void onChangeGroup(String groupName, String newGroupName) {

    }

    @Override
    public void onDelFriend(String identify) {
        // The toast shows whatever string the presenter passes, and the screen then closes.
        ToastUtil.showToast(this, identify);
        finish();
    }

    @OnClick({R.id.rl_user_info, R.id.fl_container_identify, R.id.fl_container_nick, R.id.fl_container_remark, R.id.fl_container_group, R.id.tv_delete_friend, R.id.tv_send_message})
    public void onClick(View view) {
        int id = view.getId();
        // Only remark, delete and send have actions. rl_user_info is an explicit no-op, and the
        // identify, nick and group ids have no case.
        switch (id) {
            case R.id.rl_user_info:
                break;
            case R.id.fl_container_remark:
                remarkName();
                break;
            case R.id.tv_delete_friend:
                deleteFriend();
                break;
            case R.id.tv_send_message:
                sendMessage();
                break;
        }
    }

    private void remarkName() {

    }

    @Override
    public void showUserInfo(List<TIMUserProfile> identify) {
        // A null or empty list leaves the pre-filled id rows unchanged, and only the first profile
        // is used.
        if (identify != null && identify.size() > 0) {
            TIMUserProfile timUserProfile = identify.get(0);
            FriendProfile friendProfile = new FriendProfile(timUserProfile);
            tvUsername.setText(friendProfile.getName());
            tvDesc.setText(friendProfile.getIdentify());
            tvNickName.setText(friendProfile.getNickName());
            tvIdentify.setText(friendProfile.getIdentify());
            tvRemarkName.setText(friendProfile.getRemark());
            String avatarUrl = friendProfile.getAvatarUrl();
            // With no avatar URL a local resource from FriendProfile is shown. Otherwise
            // ImageViewUtils adjusts the URL for a size of 45 dp, which DensityUtil converts to
            // pixels.
            if (TextUtils.isEmpty(avatarUrl)) {
                ivFrescoHead.setImageResource(friendProfile.getAvatarRes());
            } else {
                avatarUrl = ImageViewUtils.getAutoImageSizeUrl(avatarUrl, DensityUtil.dip2px(BasicApplication.getContext(), 45f));
                ivFrescoHead.setImageURI(Uri.parse(avatarUrl));
            }
        }
    }

    private void deleteFriend() {
        // The result returns through onDelFriend, which closes the screen.
        friendshipManagerPresenter.delFriend(identify);
    }

    private void sendMessage() {
        // Without an id there is no chat to open, so a toast is shown instead.
        if (TextUtils.isEmpty(identify)) {
            ToastUtil.showToast(this, "用户信息异常!");
            return;
        }
        IMChatActivity.navToChat(this, identify, TIMConversationType.C2C);
    }

    @Override
    public void searchFriendFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
