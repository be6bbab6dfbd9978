/*
 * Callbacks that fill the personal home page: profile info, the function entries and the class
 * list. Each arrives through its own call and has no load-more flag, so each list is delivered
 * whole.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.entity.PersonInfoBean;
import cn.zenmedor.ipad.modules.mine.entity.PersonalFunctionBean;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface PersonalHomePageView extends BaseView{
    /**
     * 显示个人信息
     * @param personInfoBean
     */
    void showPersonalInfo(PersonInfoBean personInfoBean);

    void showPersonalFunctions(List<PersonalFunctionBean> personalFunctionBeans);

    void showClassList(List<OrgClasses> classesList);
}
