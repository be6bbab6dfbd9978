/*
 * Groups a member's profile, its personal function entries and its class list in one object.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

public class PersonInfoBean implements Serializable {
	public List<PersonalFunctionBean> functions;

	public SimpleMember member;

	public List<Classes> orgClassList;
}
