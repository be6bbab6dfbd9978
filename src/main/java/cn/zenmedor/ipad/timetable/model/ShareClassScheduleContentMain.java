/*
 * Wraps a shared content object together with its own type code, both private and reached only
 * through plain accessors.
 */
package cn.zenmedor.ipad.timetable.model;

public class ShareClassScheduleContentMain {
	/**
	 * 代表的是orgPicture或Posts
	 */
	private int typeCode;

	/**
	 * Its inner typeCode is a separate field; setTypeCode here does not change it, so the two can
	 * differ.
	 */
	private ShareClassScheduleContent content;

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public ShareClassScheduleContent getContent() {
		return content;
	}

	public void setContent(ShareClassScheduleContent content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// The content part prints through the default Object.toString, giving only its class name
		// and hash, because ShareClassScheduleContent defines no toString.
		return "ShareClassScheduleContentMain{" +
				"typeCode=" + typeCode +
				", content=" + content +
				'}';
	}
}
