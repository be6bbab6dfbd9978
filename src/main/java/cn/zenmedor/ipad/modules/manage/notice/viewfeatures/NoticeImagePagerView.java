/*
 * Screen contract for displaying one notice, handed over as a NoticeBean.
 */
package cn.zenmedor.ipad.modules.manage.notice.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;

public interface NoticeImagePagerView extends BaseView {

    void showNoticeContent(NoticeBean notice);

}
