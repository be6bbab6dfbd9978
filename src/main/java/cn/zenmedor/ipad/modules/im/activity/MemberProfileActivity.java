/*
 * Shows an IM member's profile and offers chat, do-not-disturb, personal homepage and report
 * actions. initData reads the member's identify from the launching intent and asks
 * MemberProfilePresenter for the IM profile. The presenter answers through showMemberInfo, which
 * fills the views and marks the profile as loaded, and until then every click except back is
 * ignored. Opening the homepage is a second round trip: a progress dialog is shown, the presenter
 * looks up the app member by user name, and showAppMemberInfo or errorData closes the dialog.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.ReportFeedbackActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.modules.im.presenter.MemberProfilePresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.MemberProfileView;
import cn.zenmedor.ipad.modules.mine.activity.PersonalHomePageActivity;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

public class MemberProfileActivity extends BaseCompatActivity<MemberProfilePresenter> implements MemberProfileView {

    @Bind(R.id.iv_image)
    SimpleDraweeView ivImage;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.tv_name_head)
    AppTextView tvNameHead;
    @Bind(R.id.tv_username_head)
    AppTextView tvUsernameHead;
    @Bind(R.id.tv_name)
    AppTextView tvName;
    @Bind(R.id.tv_username)
    AppTextView tvUsername;
    @Bind(R.id.switch_no_disturbing)
    Switch switchNoDisturbing;
    /**
     * IM user id of the member being shown. It also forms the preference key
     * MEMBER_DISTURB_<identify> for the do-not-disturb flag.
     */
    String identify;
    /**
     * Set only in showMemberInfo and never reset, so actions stay blocked until the first profile
     * arrives.
     */
    boolean getMemberInfoSuccess;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        identify = getIntent().getStringExtra("identify");
        mPresenter = new MemberProfilePresenter(this);
        mPresenter.findMemberProfile(identify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_profile;
    }

    @OnClick({R.id.ib_back, R.id.tb_send_message, R.id.layout_no_disturbing, R.id.layout_homepage, R.id.report_feedback})
    public void onViewClicked(View view) {
        // Example: before the profile loads, tapping send message returns here, while tapping back
        // falls through to the switch.
        if (!getMemberInfoSuccess) {
            if (view.getId() != R.id.ib_back)
                return;
        }
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_send_message:
                IMChatActivity.navToChat(this, identify, TIMConversationType.C2C);
                break;
            case R.id.layout_no_disturbing:
                // ZenmeDorMemberProfileActivity uses the same key, so both screens read and flip
                // one stored flag per member.
                boolean noDisturbing = PrefUtils.getBoolean(this, "MEMBER_DISTURB_" + identify, false);
                // The flipped value is stored first and then shown, so the switch displays the
                // stored value rather than keeping its own toggle state.
                PrefUtils.putBoolean(this, "MEMBER_DISTURB_" + identify, !noDisturbing);
                switchNoDisturbing.setChecked(!noDisturbing);
                break;
            case R.id.report_feedback:
                startActivity(new Intent(this, ReportFeedbackActivity.class));
                break;
            case R.id.layout_homepage:
                showDefaultDialog();
                mPresenter.findMemberInfoByUserName(identify);
                break;
        }
    }

    @Override
    public void showMemberInfo(TIMUserProfile timUserProfile) {
        getMemberInfoSuccess = true;
        FriendProfile profile = new FriendProfile(timUserProfile);
        // Requests the avatar scaled to a 60 dp height, converted to pixels for this screen's
        // density.
        String imageUrl = ImageUrlUtils.getImageUrlWithHeight(profile.getAvatarUrl(), DensityUtil.dip2px(60));
        ivImage.setImageURI(Uri.parse(imageUrl));
        tvTitle.setText(profile.getName());
        tvNameHead.setText(profile.getName());
        tvUsernameHead.setText(profile.getIdentify());
        tvName.setText(profile.getName());
        tvUsername.setText(profile.getIdentify());
        // The switch state comes from the stored flag, not from the IM profile. A member that was
        // never toggled reads as false.
        boolean noDisturbing = PrefUtils.getBoolean(this, "MEMBER_DISTURB_" + identify, false);
        switchNoDisturbing.setChecked(noDisturbing);
    }

    @Override
    public void showAppMemberInfo(SimpleMember simpleMember) {
        hideDefaultDialog();
        // Only the app member's id is passed on, under the viewMemberId extra.
        startActivity(new Intent(this, PersonalHomePageActivity.class).putExtra("viewMemberId", simpleMember.id));
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // Keeps the base error handling, then closes the dialog opened for the homepage lookup.
        super.errorData(message, isLoadMore);
        hideDefaultDialog();
    }
}
