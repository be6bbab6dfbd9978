/*
 * Adapts a backend member record to ProfileSummary. The identity is userName. Both onClick forms
 * open the member profile page with userName as the identify extra. There is no description. The
 * avatar is headPic, with the default drawable as the fallback resource.
 */
package cn.zenmedor.ipad.im.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.im.activity.MemberProfileActivity;

/**
 * 机构内的成员（老师、管理员、班级成员），由后台返回；userName 是聊天的账号
 */
public class SystemProfile implements ProfileSummary {
    public int id;
    public String userName;
    public String trueName;
    public String nickName;
    public String headPic;
    /**
     * 机构内的角色，2 为老师
     */
    public int roleId;

    private boolean canSelect = true;
    private boolean isSelected;

    @Override
    public String getAvatarUrl() {
        return headPic;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_im_chat_default_head2;
    }

    /**
     * 真实姓名，没有时用昵称，再没有时用账号
     */
    @Override
    public String getName() {
        // For example, an empty trueName and a nickName of Amy give Amy. If both are empty or
        // null, userName is returned, and it may itself be null.
        if (!TextUtils.isEmpty(trueName)) return trueName;
        if (!TextUtils.isEmpty(nickName)) return nickName;
        return userName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIdentify() {
        return userName;
    }

    @Override
    public boolean isCanSelect() {
        return canSelect;
    }

    @Override
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public void onClick(Context context) {
        context.startActivity(new Intent(context, MemberProfileActivity.class).putExtra("identify", userName));
    }

    @Override
    public void onClick(Context context, String identify) {
        // The passed identify is ignored; userName is always used.
        onClick(context);
    }
}
