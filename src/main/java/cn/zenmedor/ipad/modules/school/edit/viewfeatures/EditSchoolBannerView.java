package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

import java.util.List;

public interface EditSchoolBannerView extends BaseView {
    /**
     * hasMore tells the view whether another page of content can be loaded.
     */
    void showContentList(List<SchoolHomeContent> list, boolean hasMore);

    void showDeleteResult(boolean result);
}
