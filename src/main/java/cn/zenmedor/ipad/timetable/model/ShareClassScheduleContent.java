/*
 * Holds one shared schedule item as public fields: an id, a type code and two possible attachment
 * forms. No checks tie typeCode to which attachment is filled, so either or both may be null.
 */
package cn.zenmedor.ipad.timetable.model;

import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;

public class ShareClassScheduleContent {
	/**
	 * orgPicture或Posts的id
	 */
	public int id;
	/**
	 * 代表的是orgPicture或Posts
	 */
	public int typeCode;
	/**
	 * 课堂图文的视频与图片
	 */
	public TimeTableContentModel contentAttachment;
	/**
	 * 课堂图文的图文类型
	 */
	public CustomCoverAttachment coverAttachment;
}
