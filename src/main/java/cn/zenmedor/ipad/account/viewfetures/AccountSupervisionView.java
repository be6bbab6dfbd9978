/*
 * Declares how a presenter delivers a page of supervision records; errors arrive through errorData
 * from BaseView.
 */
package cn.zenmedor.ipad.account.viewfetures;

import cn.zenmedor.ipad.account.entity.AccountSupervisionBean;
import cn.zenmedor.ipad.base.BaseView;

import java.util.List;

public interface AccountSupervisionView extends BaseView {
    void showListData(List<AccountSupervisionBean> result, boolean hasNextPage);

}
