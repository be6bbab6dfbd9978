/*
 * Adapts an IM SDK user profile to the ProfileSummary interface for friend lists, reading avatar,
 * names and identifier straight from the wrapped TIMUserProfile. Selection flags live only in this
 * wrapper, while equality and hashing use the user identifier alone, so set and list lookups match
 * friends by user.
 */
package cn.zenmedor.ipad.im.entity;

import android.content.Context;
import android.content.Intent;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.im.activity.MemberProfileActivity;

import com.tencent.imsdk.TIMUserProfile;

import java.util.Objects;

/**
 * 好友实体类
 */

public class FriendProfile implements ProfileSummary {

    /**
     * Friends start selectable; callers switch this off through setCanSelect.
     */
    private boolean canSelect = true;
    private boolean isSelected;
    private TIMUserProfile profile;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int friendFromType;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    public FriendProfile(TIMUserProfile profile, int friendFromType) {
        this.profile = profile;
        this.friendFromType = friendFromType;
    }

    public int getFriendFromType() {
        return friendFromType;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_im_chat_default_head2;
    }

    @Override
    public String getName() {
        // Falls back to the identifier only when the nickname is exactly the empty string; for
        // example nickname "" with identifier "u1" gives "u1".
        if (!profile.getNickName().equals(""))
            return profile.getNickName();
        else
            return profile.getIdentifier();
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
        // Opens the member profile screen, passing the identifier under the "identify" extra.
        context.startActivity(new Intent(context, MemberProfileActivity.class).putExtra("identify", profile.getIdentifier()));
    }

    @Override
    public String getNickName() {
        return profile.getNickName();
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }


    public String getRemark() {
        return profile.getSelfSignature();
    }

    public String getGroupName() {
        // Returns the same default group name string resource for every friend.
        return BasicApplication.getContext().getString(R.string.default_group_name);
    }


    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    @Override
    public boolean isCanSelect() {
        return canSelect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FriendProfile)) {
            return false;
        }
        FriendProfile that = (FriendProfile) o;
        // Selection state and friendFromType are ignored, so two wrappers of the same user are
        // equal; hashCode uses the same identifier to stay consistent with this.
        return Objects.equals(profile.getIdentifier(), that.profile.getIdentifier());
    }

    @Override
    public int hashCode() {
        return Objects.hash(profile.getIdentifier());
    }
}
