/*
 * Public-field member record that satisfies InCourseTrackFiltrate by mapping getName, getId and
 * the checked flag onto its own fields.
 */
package cn.zenmedor.ipad.pojo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 简单成员实体类，主要用来作为教室成员，班级成员等
 */
public class SimpleMember implements InCourseTrackFiltrate, Serializable {

	public int id;
	public int roleId;
	public int orgId;
	public String mobile;
	public String sex;
	public String userName;
	public String nickName;
	public String trueName;
	public String headPic;
	public String className;
	public long createTime;
	public long modifyTime;
	public int commentNumber;
	public int likeNumber;
	public String likeMark;
	public String collectionMark;
	public Role role;
	public Attachment thumbAttachment;
	public int isPayPwd;
	public String roleName;
	public String information;
	public String moodDesc;
	public int memberId;

	@Override
	public String getName() {
		// TextUtils.isEmpty treats null and "" alike, so an empty trueName falls back to userName.
		// For example, trueName "" with userName "u1" gives "u1", and when both are empty or null,
		// userName is returned as is.
		return TextUtils.isEmpty(trueName) ? userName : trueName;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean checked;
}
