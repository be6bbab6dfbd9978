/*
 * View callback that displays a single school home content item.
 */
package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

public interface SchoolWebContentView extends BaseView {
    public void showContent(SchoolHomeContent result);
}
