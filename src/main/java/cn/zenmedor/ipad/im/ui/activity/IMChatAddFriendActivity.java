/*
 * Shows the profile of one user, identified by the "identify" intent extra, and lets the viewer
 * add them as a friend or open a one-to-one chat. onCreate binds the views, then initView fills
 * the labels from the intent extras and asks FriendshipManagerPresenter to look the user up. The
 * presenter answers through the view callbacks below: showUserInfo overwrites the placeholders,
 * searchFriendFail shows an error toast and onAddFriend closes the screen. The identify field is
 * the shared key for the search, the add request and the chat launch.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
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

/**
 * @deprecated
 */
@Deprecated
public class IMChatAddFriendActivity extends AppCompatActivity implements FriendshipManageView, FriendInfoView {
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
    @Bind(R.id.tv_extra_message)
    TextView tvExtraMessage;
    @Bind(R.id.fl_container_extra)
    FrameLayout flContainerExtra;
    @Bind(R.id.fl_container_group)
    FrameLayout flContainerGroup;
    @Bind(R.id.tv_add_friend)
    TextView tvAddFriend;
    @Bind(R.id.tv_send_message)
    TextView tvSendMessage;
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    /**
     * name and identify come from the starting intent and are null if those extras were not
     * supplied.
     */
    private String name;
    private String identify;
    private FriendshipManagerPresenter friendshipManagerPresenter;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_add_friend);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();

    }

    private void initView () {
        titleLayout.setTitle("添加好友");
        name = getIntent().getStringExtra("name");
        identify = getIntent().getStringExtra("identify");
        //判断是否已经添加过该好友
        if(FriendshipInfo.getInstance().isFriend(identify)){
            // For an existing friend the add button is removed from the layout entirely, leaving
            // only the send message action.
            tvAddFriend.setVisibility(View.GONE);
        }
        // The extras are shown at once as placeholders until the search result arrives; a null or
        // empty extra leaves the layout's default text.
        if(!TextUtils.isEmpty(name)){
            tvUsername.setText(name);
            tvNickName.setText(name);
        }
        if(!TextUtils.isEmpty(identify)){
            tvDesc.setText(identify);
            tvIdentify.setText(identify);
        }
        // This activity serves as both of the presenter's view callbacks. The presenter exists
        // only after onCreate has run, and the click handler relies on that.
        friendshipManagerPresenter = new FriendshipManagerPresenter(this,this);
        friendshipManagerPresenter.searchFriendById(identify);
    }

    @OnClick({R.id.rl_user_info, R.id.fl_container_identify, R.id.fl_container_nick, R.id.fl_container_remark,
            R.id.fl_container_extra, R.id.fl_container_group, R.id.tv_add_friend, R.id.tv_send_message})
    public void onClick (View view) {
        // Only the send and add ids act; clicks on the other six bound views match no case and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_send_message:
                sendMessage();
                break;
            case R.id.tv_add_friend:
                // Sends identify with empty strings for the three remaining arguments; the outcome
                // comes back through onAddFriend.
                friendshipManagerPresenter.addFriend(identify,"","","");
                break;
        }
    }

    private void sendMessage(){
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra gets an error
        // toast instead of a chat.
        if (TextUtils.isEmpty(identify)){
            ToastUtil.showToast(this,"用户信息异常!");
            return;
        }
        IMChatActivity.navToChat(this,identify,TIMConversationType.C2C);
    }

    @Override
    public void showUserInfo (List<TIMUserProfile> friendProfileList) {
        // A null or empty list leaves the placeholders from initView in place; only the first
        // profile is read.
        if(null != friendProfileList && friendProfileList.size() > 0){
            TIMUserProfile timUserProfile = friendProfileList.get(0);
            FriendProfile friendProfile = new FriendProfile(timUserProfile);
            tvUsername.setText(friendProfile.getName());
            tvDesc.setText(friendProfile.getIdentify());
            tvNickName.setText(friendProfile.getNickName());
            tvIdentify.setText(friendProfile.getIdentify());
            tvRemarkName.setText(friendProfile.getRemark());

            String faceUrl = friendProfile.getAvatarUrl();
            if(TextUtils.isEmpty(faceUrl)){
                // Without an avatar URL, the profile's local drawable is shown instead.
                ivFrescoHead.setImageResource(friendProfile.getAvatarRes());
            }else{
                // The 45 dp avatar size is converted to pixels for the current screen, about 90 px
                // at density 2.0. That size is folded into the image URL so the fetched image fits
                // the view.
                int dd = DensityUtil.dip2px(BasicApplication.getContext(),45);
                String newFaceUrl = ImageViewUtils.getAutoImageSizeUrl(faceUrl,dd);
                ivFrescoHead.setImageURI(Uri.parse(newFaceUrl));
            }

        }
    }

    @Override
    public void searchFriendFail () {
        ToastUtil.showToast(this,"获取用户信息失败");
    }

    @Override
    public void onAddFriend (String status) {
        // The screen closes whenever this callback fires, whatever status text it carries.
        Toast.makeText(this,status,Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();

    }

    @Override
    public void onDelFriend (String identify) {

    }

    @Override
    public void onChangeGroup (String identify, String group) {

    }

}
