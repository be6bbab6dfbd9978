/*
 * Fetches class, teacher and administrator contact lists through IMOkGo, parses each JSON reply
 * with fastjson and passes the decoded list to whichever view interface the chosen constructor
 * stored. Each public get method registers a StringHeaderCallback whose fresh-reply and
 * cached-reply paths both feed the matching private show method, so a view can receive a list more
 * than once per request. Each show method returns without notifying the view unless the body
 * parses and its "result" field is exactly "success". It then binds the "root" array to entity
 * objects. A view left null by the constructor means that list is parsed but never delivered.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.entity.SystemProfileRoot;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsAdminView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsClassView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsTeacherView;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SystemContactsPresenter {
	/**
	 * Only the views passed to the constructor in use are set; the others stay null, and each show
	 * method checks for null before delivering.
	 */
	private ContactsAdminView contactsAdminView;
	private ContactsTeacherView contactsTeacherView;
	private ContactsClassView contactsClassView;
	public SystemContactsPresenter(ContactsAdminView contactsAdminView) {
		this.contactsAdminView = contactsAdminView;
	}
	public SystemContactsPresenter(ContactsClassView contactsClassView) {
		this.contactsClassView = contactsClassView;
	}
	public SystemContactsPresenter(ContactsTeacherView contactsTeacherView) {
		this.contactsTeacherView = contactsTeacherView;
	}
	/**
	 * Lets one presenter serve both the admin and teacher lists; the class view stays null, so
	 * getClassMemberList results go nowhere.
	 */
	public SystemContactsPresenter(ContactsAdminView contactsAdminView,ContactsTeacherView contactsTeacherView) {
		this.contactsAdminView = contactsAdminView;
		this.contactsTeacherView = contactsTeacherView;
	}

	/**
	 * Both the network reply and a cached reply are routed through showClassMemberList, so
	 * classContacts runs once for each reply that arrives.
	 */
	public void getClassMemberList(Member user){
		IMOkGo.getInstance().getClassMemberList(user, new StringHeaderCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				showClassMemberList(response.body());
			}

			@Override
			public void onCacheSuccess(Response<String> response) {
				showClassMemberList(response.body());
				// Here the base cache handling runs after the list has been shown.
				super.onCacheSuccess(response);
			}
		});
	}

	private void showClassMemberList(String jsonString) {
		JSONObject jsonObject = null;
		// A parse failure is logged and leaves jsonObject null, which the next line turns into an
		// early return.
		try {jsonObject = JSONObject.parseObject(jsonString);} catch (Exception e) {LogUtil.e("getClassMemberList","JSONObject.parseObject jsonString error!");}
		if(jsonObject==null) {return;}
		String result = jsonObject.getString("result");
		// A missing "result" field also fails this check, because "success".equals(null) is false.
		if(!"success".equals(result)) {return;}
		List<SystemProfileRoot> systemProfileRootList = null;
		try {
			// The "root" array is serialised and parsed again to bind each element to
			// SystemProfileRoot; if "root" is absent, getJSONArray returns null and the resulting
			// exception is caught and logged below.
			systemProfileRootList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), SystemProfileRoot.class);
			if(systemProfileRootList != null) {if (contactsClassView != null) {
				contactsClassView.classContacts(systemProfileRootList);
			}}
		} catch (Exception e) {LogUtil.e("getClassMemberList","JSONArray.parseArray root error!");}
	}

	public void getTeacherMemberList(Member user){
		IMOkGo.getInstance().getTeacherMemberList(user, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				showTeacherMemberList(response.body());
			}

			@Override
			public void onCacheSuccess(Response<String> response) {
				// Unlike the class list, the base cache handling runs before the list is shown.
				super.onCacheSuccess(response);
				showTeacherMemberList(response.body());
			}
		});
	}

	private void showTeacherMemberList(String jsonString) {
		JSONObject jsonObject = null;
		try {jsonObject = JSONObject.parseObject(jsonString);} catch (Exception e) {LogUtil.e("getClassMemberList","JSONObject.parseObject jsonString error!");}
		if(jsonObject==null) {return;}
		String result = jsonObject.getString("result");
		if(!"success".equals(result)) {return;}
		List<SystemProfile> systemProfileList = null;
		try {
			// Same decoding as the class list, except each element binds to SystemProfile.
			systemProfileList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), SystemProfile.class);
			if(systemProfileList != null) {if (contactsTeacherView != null) {
				contactsTeacherView.teacherContacts(systemProfileList);
			}}
		} catch (Exception e) {LogUtil.e("getClassMemberList","JSONArray.parseArray root error!");}
	}

	public void getAdministratorMemberList(Member user){
		IMOkGo.getInstance().getOrgAdminMemberList(user, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				showAdministratorMemberList(response.body());
			}

			@Override
			public void onCacheSuccess(Response<String> response) {
				// This cache path does not call the base onCacheSuccess at all.
				showAdministratorMemberList(response.body());
			}
		});
	}

	private void showAdministratorMemberList(String jsonString) {
		JSONObject jsonObject = null;
		try {jsonObject = JSONObject.parseObject(jsonString);} catch (Exception e) {LogUtil.e("getClassMemberList","JSONObject.parseObject jsonString error!");}
		if(jsonObject==null) {return;}
		String result = jsonObject.getString("result");
		if(!"success".equals(result)) {return;}
		List<SystemProfile> systemProfileList = null;
		try {
			systemProfileList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), SystemProfile.class);
			if(systemProfileList != null) {if (contactsAdminView != null) {
				contactsAdminView.administratorContacts(systemProfileList);
			}}
		} catch (Exception e) {LogUtil.e("getClassMemberList","JSONArray.parseArray root error!");}
	}

}
