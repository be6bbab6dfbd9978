/*
 * Collects browsing-history records under one createTimeYmd key. A group starts from one record,
 * then takes more singly or by absorbing another group's list. Equality and hashing use only
 * createTimeYmd, so a list lookup with the same key finds the existing group.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BrowsingHistoryGroupBean implements Serializable {

	public String createTimeYmd;

	public List<BrowsingHistoryBean> browsingHistoryBeanList = new ArrayList<>();

	public BrowsingHistoryGroupBean() {
	}

	public BrowsingHistoryGroupBean(String createTimeYmd, BrowsingHistoryBean browsingHistoryBean) {
		this.createTimeYmd = createTimeYmd;
		browsingHistoryBeanList.add(browsingHistoryBean);
	}

	public void addBrowsingHistoryBean(BrowsingHistoryBean browsingHistoryBean) {
		browsingHistoryBeanList.add(browsingHistoryBean);
	}

	/**
	 * Appends the other group's records after this one's without comparing keys or removing
	 * duplicates.
	 */
	public void addBrowsingHistoryBean(BrowsingHistoryGroupBean browsingHistoryGroupBean) {
		browsingHistoryBeanList.addAll(browsingHistoryGroupBean.browsingHistoryBeanList);
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BrowsingHistoryGroupBean)) return false;
		BrowsingHistoryGroupBean bean = (BrowsingHistoryGroupBean) o;
		return createTimeYmd.equals(bean.createTimeYmd);
	}

	@Override
	public int hashCode() {
		return Objects.hash(createTimeYmd);
	}
}
