/*
 * View contract that SystemContactsPresenter hands the decoded teacher contact list to.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import cn.zenmedor.ipad.im.entity.SystemProfile;

import java.util.List;

public interface ContactsTeacherView extends BaseView {
	void teacherContacts(List<SystemProfile> systemProfileList);
}
