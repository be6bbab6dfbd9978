/*
 * Carries counters, a top value, creation time, content type, an attachment and a like mark for
 * one item; PersonalDataVideoBean extends it.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;

public class DetailsDataBean implements Serializable {
	public int id;
	public int memberId;
	public int top;
	public long createTime;
	public int collectionNumber;
	public int commentNumber;
	public int likeNumber;
	public int viewNumber;
	public int contentType;
	public int shareNumber;
	public Attachment attachment;
	public String likeMark;
}
