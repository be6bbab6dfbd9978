/*
 * Bundles a teacher Member, a createTime as a long, a StudentsHomework, a list of
 * StuHomeworkProblem entries and a Homework. Each has a plain getter and setter.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机构端回复作业的集合类
 */
public class ReplyHomeWork implements Serializable {

	private static final long serialVersionUID = 1L;
	private Member teaMember;
	/**
	 * A primitive long, so an unset value reads as 0 rather than null.
	 */
	private long createTime;
	private StudentsHomework stuHomework;
	private ArrayList<StuHomeworkProblem> list;
	private Homework homeWork;

	public Member getTeaMember() {
		return teaMember;
	}

	public void setTeaMember(Member teaMember) {
		this.teaMember = teaMember;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public StudentsHomework getStuHomework() {
		return stuHomework;
	}

	public void setStuHomework(StudentsHomework stuHomework) {
		this.stuHomework = stuHomework;
	}

	public ArrayList<StuHomeworkProblem> getList() {
		return list;
	}

	public void setList(ArrayList<StuHomeworkProblem> list) {
		this.list = list;
	}

	public Homework getHomeWork() {
		return homeWork;
	}

	public void setHomeWork(Homework homeWork) {
		this.homeWork = homeWork;
	}

	@Override
	public String toString() {
		// Leaves homeWork out, so two replies that differ only in their Homework print the same.
		return "ReplyHomeWork [teaMember=" + teaMember + ", createTime=" + createTime + ", stuHomework=" + stuHomework
				+ ", list=" + list + "]";
	}


}
