/*
 * View contract that receives a list of NoticeBean items together with a loadMore flag saying how
 * that list arrived.
 */
package cn.zenmedor.ipad.modules.manage.notice.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;

import java.util.List;

public interface NoticeListView extends BaseView {

    void showNoticeListData(List<NoticeBean> responseData, boolean loadMore);

}
