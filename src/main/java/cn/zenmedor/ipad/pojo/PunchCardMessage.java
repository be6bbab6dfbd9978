/*
 * Carries a classId and a checkAttenId as plain ints, both 0 until set, with a toString that
 * prints the two values.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class PunchCardMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private int classId;
	private int checkAttenId;

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getCheckAttenId() {
		return checkAttenId;
	}

	public void setCheckAttenId(int checkAttenId) {
		this.checkAttenId = checkAttenId;
	}

	@Override
	public String toString() {
		return "PunchCardMessage [classId=" + classId + ", checkAttenId=" + checkAttenId + "]";
	}


}
