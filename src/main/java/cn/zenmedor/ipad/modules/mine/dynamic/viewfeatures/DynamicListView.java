/*
 * Contract that DynamicListPresenter drives: list pages with loadMore, the report message, disable
 * and delete results, and a member's SimpleMember details. Errors arrive through errorData,
 * inherited from BaseView.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.util.List;

/**
 * 动态列表
 */
public interface DynamicListView extends BaseView {

    void showDynamicListData(List<DynamicBean> dynamicBeans, boolean loadMore);

    void showReportResult(String message);

    void showDisableResult(boolean success, String message);

    void showDeleteDynamicResult(boolean success, String message);

    void showPersonalInfo(SimpleMember simpleMember);
}
