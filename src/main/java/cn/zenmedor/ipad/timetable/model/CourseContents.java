/*
 * Holds a reference to one piece of course content: its id, its type, an org course id, a remote
 * file path and a user name. Each constructor sets a growing subset of these, and plain getters
 * and setters expose all five.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;

public class CourseContents implements Serializable {
	int contentId;
	int type;
	/**
	 * Defaults to -1, so the no-argument and two-argument constructors both leave -1 whenever no
	 * course id is passed.
	 */
	int orgCourseId = -1;
	String fileRemotePath;
	String userNmae;

	public CourseContents() {
	}

	public CourseContents(int contentId, int type) {
		this.contentId = contentId;
		this.type = type;
		// Sets -1 again, the same value as the field default, so this form always ends with -1.
		this.orgCourseId = -1;
	}

	public CourseContents(int contentId, int type, int orgCourseId) {
		this.contentId = contentId;
		this.type = type;
		this.orgCourseId = orgCourseId;
	}

	/**
	 * Only this constructor sets fileRemotePath and userNmae; the other constructors leave both
	 * null.
	 */
	public CourseContents(int contentId, int type, int orgCourseId, String fileRemotePath, String userNmae) {
		this.contentId = contentId;
		this.type = type;
		this.orgCourseId = orgCourseId;
		this.fileRemotePath = fileRemotePath;
		this.userNmae = userNmae;
	}

	public String getUserNmae() {
		return userNmae;
	}

	public void setUserNmae(String userNmae) {
		this.userNmae = userNmae;
	}

	public String getFileRemotePath() {
		return fileRemotePath;
	}

	public void setFileRemotePath(String fileRemotePath) {
		this.fileRemotePath = fileRemotePath;
	}

	public int getOrgCourseId() {
		return orgCourseId;
	}

	public void setOrgCourseId(int orgCourseId) {
		this.orgCourseId = orgCourseId;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// userNmae is left out, so two objects that differ only in user name print the same text.
		return "CourseContents{" +
				"contentId=" + contentId +
				", type=" + type +
				", orgCourseId=" + orgCourseId +
				", fileRemotePath='" + fileRemotePath + '\'' +
				'}';
	}
}
