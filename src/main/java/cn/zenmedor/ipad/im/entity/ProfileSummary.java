/*
 * Implementations keep their own selection flags. In GroupProfile the one-argument onClick opens
 * the chat and the two-argument form opens the profile page. SystemGroup and SystemProfile treat
 * both forms alike.
 */
package cn.zenmedor.ipad.im.entity;

import android.content.Context;

/**
 * 资料概要：好友、群、机构成员等在列表中显示和选择时共用的接口
 */
public interface ProfileSummary {

    String getAvatarUrl();

    /**
     * 没有头像地址时显示的默认头像
     */
    int getAvatarRes();

    String getName();

    String getNickName();

    String getDescription();

    String getIdentify();

    boolean isCanSelect();

    void setCanSelect(boolean canSelect);

    boolean isSelected();

    void setSelected(boolean selected);

    void onClick(Context context);

    void onClick(Context context, String identify);
}
