/*
 * Callback through which ParentsPresenter delivers the parent list it fetched.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Parent;

import java.util.List;

public interface ParentsView extends BaseView {
    void showParents(List<Parent> parents);
}
