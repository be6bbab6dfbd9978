/*
 * Holds per-category counts as plain int fields, a list of exam entries that each pair a
 * content-type string with its own count, and four extra id fields with setters. Fields are public
 * and also have accessors, so values can be written either way. Serializable lets the whole object
 * be passed between components, which needs ExamCollection to be Serializable as well.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class CollectionNum implements Serializable {
	public int integration;
	/**
	 * Null until setExam is called or a deserializer fills it, so callers iterating it must check
	 * for null first.
	 */
	public List<ExamCollection> exam;
	public int syllabus;
	public int goods;
	public int work;
	public int skill;
	public int photo;
	public int video;
	public int bookSheet;

	public int getIntegration() {
		return integration;
	}

	public void setIntegration(int integration) {
		this.integration = integration;
	}

	public List<ExamCollection> getExam() {
		return exam;
	}

	public void setExam(List<ExamCollection> exam) {
		this.exam = exam;
	}

	public int getSyllabus() {
		return syllabus;
	}

	public void setSyllabus(int syllabus) {
		this.syllabus = syllabus;
	}

	public int getGoods() {
		return goods;
	}

	public void setGoods(int goods) {
		this.goods = goods;
	}

	public int getWork() {
		return work;
	}

	public void setWork(int work) {
		this.work = work;
	}

	public int getSkill() {
		return skill;
	}

	public void setSkill(int skill) {
		this.skill = skill;
	}

	public int getPhoto() {
		return photo;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	public int getVideo() {
		return video;
	}

	public int getBookSheet() {
		return bookSheet;
	}

	public void setBookSheet(int bookSheet) {
		this.bookSheet = bookSheet;
	}

	public void setVideo(int video) {
		this.video = video;
	}

	/**
	 * Static nested, so it can be created and deserialized without an enclosing CollectionNum; an
	 * unset contentType is null and num starts at 0.
	 */
	public static class ExamCollection implements Serializable {
		private int num;
		private String contentType;

		public String getContentType() {
			return contentType;
		}

		public void setContentType(String contentType) {
			this.contentType = contentType;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}
	}


	public int WorkId;//作品
	public int SkillId;//技法
	public int PhotoId;//写真
	public int VideoId;//视频

	public void setWorkId(int workId) {
		WorkId = workId;
	}

	public void setSkillId(int skillId) {
		SkillId = skillId;
	}

	public void setPhotoId(int photoId) {
		PhotoId = photoId;
	}

	public void setVideoId(int videoId) {
		VideoId = videoId;
	}

	public int getPhotoId() {
		return  20 ;
	}

	public int getSkillId() {
		return 17;
	}

	public int getVideoId() {
		return 18;
	}

	public int getWorkId() {
		return 2;
	}
}
