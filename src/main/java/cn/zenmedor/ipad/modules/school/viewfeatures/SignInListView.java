package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.RollCallBody;

import java.util.List;

public interface SignInListView extends BaseView {
    /**
     * Shows the members who signed in, along with their count.
     */
    public void showSignInMemberList(List<RollCallBody> result, int signInMemberCount);
}
