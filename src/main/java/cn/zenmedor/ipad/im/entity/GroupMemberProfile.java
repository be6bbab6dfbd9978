/*
 * Adapts an IM SDK group member record to the ProfileSummary interface for member lists. The
 * avatar URL and nickname are not read from the member info but supplied by callers through
 * setFaceUrl and setNickName, and both stay null until set. Selection is not supported: the
 * selection setters do nothing and the getters always return false.
 */
package cn.zenmedor.ipad.im.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.im.activity.MemberProfileActivity;

import com.tencent.imsdk.TIMGroupMemberInfo;

/**
 * 群成员实体信息
 */

public class GroupMemberProfile implements ProfileSummary {

    private String faceUrl;
    private String nickName;
    public TIMGroupMemberInfo profile;

    public GroupMemberProfile(TIMGroupMemberInfo info) {
        profile = info;
    }

    @Override
    public String getAvatarUrl() {
        return faceUrl;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_im_chat_default_head2;
    }

    /**
     * Prefers the group name card, then the caller-set nickname, then the user id; for example
     * card "" and nickname null yield the user id.
     */
    @Override
    public String getName() {
        String result = profile.getNameCard();
        if (TextUtils.isEmpty(result)) {
            result = getNickName();
        }
        return TextUtils.isEmpty(result) ? profile.getUser() : result;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context, String name) {

    }

    @Override
    public void onClick(Context context) {
        // Clicking the current user's own entry does nothing; other members open the profile
        // screen with their id under "identify".
        if (getIdentify().equals(UserInfo.getInstance().getId())) {
            return;
        }
        context.startActivity(new Intent(context, MemberProfileActivity.class)
                .putExtra("identify", getIdentify()));
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean select) {

    }

    @Override
    public boolean isCanSelect() {
        return false;
    }

    @Override
    public void setCanSelect(boolean select) {

    }

    @Override
    public String getIdentify() {
        return profile.getUser();
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getRole() {
        return profile.getRole();
    }
}
