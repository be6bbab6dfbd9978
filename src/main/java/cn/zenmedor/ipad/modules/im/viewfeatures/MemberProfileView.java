/*
 * Shows a member either from the app's own SimpleMember record or from the IM SDK's
 * TIMUserProfile.
 */
package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.tencent.imsdk.TIMUserProfile;

public interface MemberProfileView extends BaseView {

    void showAppMemberInfo(SimpleMember info);

    /**
     * 显示用户资料
     *
     * @param profile
     */
    void showMemberInfo(TIMUserProfile profile);

}
