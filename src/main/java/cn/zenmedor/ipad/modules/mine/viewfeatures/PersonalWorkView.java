/*
 * Delivers a page of a member's works. isLoadMore is a boxed Boolean, so it may be null.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;

import java.util.List;

public interface PersonalWorkView extends BaseView {
    void showPersonalWork(List<DetailsDataBean> detailsDataBeans, Boolean isLoadMore);
}
