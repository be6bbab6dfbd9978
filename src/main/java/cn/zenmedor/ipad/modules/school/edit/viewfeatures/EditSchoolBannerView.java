package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

import java.util.List;

public interface EditSchoolBannerView extends BaseView {
    /**
     * isLoadMore tells the view whether the page answers a load-more (true) or a refresh (false).
     */
    void showContentList(List<SchoolHomeContent> list, boolean isLoadMore);

    void showDeleteResult(boolean result);
}
