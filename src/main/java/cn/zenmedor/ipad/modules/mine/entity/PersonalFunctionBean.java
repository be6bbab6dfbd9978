/*
 * Describes one personal function entry: name, url, type, description and icon, with numeric
 * useNew, sort and state values.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import java.io.Serializable;

public class PersonalFunctionBean implements Serializable {
	public int id;
	public String name;
	public String url;
	public String type;
	public String desc;
	public String icon;
	public int useNew;
	public int sort;
	public int state;
}
