/*
 * Collects an organization's info, its list of classes and its list of home page items into one
 * Serializable value, with plain accessors and a toString.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.io.Serializable;
import java.util.ArrayList;

//机构首页
public class OrgHomePageModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private OrgInfoModel orgInfo;//机构信息
	private ArrayList<OrgClasses> listClasses;//教室或班级信息
	private ArrayList<HomePageItemModel> listHomePageItem;//模块
	/**
	 * Returns the stored ArrayList itself, so callers that modify it also modify this model.
	 */
	public ArrayList<OrgClasses> getListClasses() {
		return listClasses;
	}
	public void setListClasses(ArrayList<OrgClasses> listClasses) {
		this.listClasses = listClasses;
	}

	public ArrayList<HomePageItemModel> getListHomePageItem() {
		return listHomePageItem;
	}

	public void setListHomePageItem(ArrayList<HomePageItemModel> listHomePageItem) {
		this.listHomePageItem = listHomePageItem;
	}

	public OrgInfoModel getOrgInfo() {
		return orgInfo;
	}
	public void setOrgInfo(OrgInfoModel orgInfo) {
		this.orgInfo = orgInfo;
	}
	@Override
	public String toString() {
		// Prints the two lists before orgInfo, each through its own toString.
		return "OrgHomePageModel [listClasses=" + listClasses + ", listHomePageItem=" + listHomePageItem + ", orgInfo="
				+ orgInfo + "]";
	}


}
