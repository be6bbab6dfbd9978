/*
 * Holder of a pingtai string and a root list of ChooseItem entries, with plain getters and
 * setters. root is null until it is set.
 */
package cn.zenmedor.ipad.pojo;

import java.util.List;

public class ChooseCourse {

	private String pingtai;
	private List<ChooseItem> root;
	public String getPingtai() {
		return pingtai;
	}
	public void setPingtai(String pingtai) {
		this.pingtai = pingtai;
	}
	public List<ChooseItem> getRoot() {
		return root;
	}
	public void setRoot(List<ChooseItem> root) {
		this.root = root;
	}
}
