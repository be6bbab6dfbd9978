/*
 * One callback that hands a member's personal data to the view for display.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.SimpleMember;

public interface PersonalDataDescView extends BaseView {

    /**
     * 显示信息
     * @param data 个人数据
     */
    void showPersonalData(SimpleMember data);
}
