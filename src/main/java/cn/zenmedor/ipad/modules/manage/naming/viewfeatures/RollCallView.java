/*
 * Screen callbacks for roll call: success flags with messages for starting, ending and loading the
 * list, a page of naming data with a load-more flag, and a class list.
 */
package cn.zenmedor.ipad.modules.manage.naming.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.TeaNamingModel;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface RollCallView extends BaseView {
    void showRollCall(boolean success,String msg);
    void showRollCallEnd(boolean success,String msg);
    void showRollCallList(boolean success,String msg);
    void showRollCallList(TeaNamingModel teaNamingModel,boolean isLoadMore);
    void showOrgClassList(List<OrgClasses> list);
}
