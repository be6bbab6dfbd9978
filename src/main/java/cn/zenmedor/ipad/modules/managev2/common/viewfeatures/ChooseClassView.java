/*
 * Callbacks ChooseClassPresenter uses to deliver a loaded class list to the screen.
 */
package cn.zenmedor.ipad.modules.managev2.common.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface ChooseClassView extends BaseView {

    void showClassList(List<OrgClasses> list);

}
