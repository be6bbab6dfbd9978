/*
 * View contract that receives the class member list from SystemContactsPresenter as
 * SystemProfileRoot entries.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import cn.zenmedor.ipad.im.entity.SystemProfileRoot;

import java.util.List;

public interface ContactsClassView extends BaseView {
	void classContacts(List<SystemProfileRoot> systemProfileRootList);
}
