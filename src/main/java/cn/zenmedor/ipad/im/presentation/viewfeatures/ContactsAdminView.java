/*
 * View contract that SystemContactsPresenter hands the decoded administrator contact list to.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import cn.zenmedor.ipad.im.entity.SystemProfile;

import java.util.List;

public interface ContactsAdminView extends BaseView {
	void administratorContacts(List<SystemProfile> systemProfileList);
}
