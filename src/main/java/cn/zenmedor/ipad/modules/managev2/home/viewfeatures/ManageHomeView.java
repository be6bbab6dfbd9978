/*
 * Declares the view side of the home screen, which gets the loaded index through
 * showOrganizationIndex.
 */
package cn.zenmedor.ipad.modules.managev2.home.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationIndex;

public interface ManageHomeView extends BaseView {
    void showOrganizationIndex(OrganizationIndex organizationIndex);
}
