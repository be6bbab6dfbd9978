/*
 * Serializable record of one achievement entry: ids, a name and class name, five Integer counters,
 * several other Integer fields, and a creation time kept as text. Only the five getters from
 * getUp90 to getLow replace null with 0; every other getter returns the stored value unchanged,
 * null included.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class Achievement implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable for as long as it stays
	 * 1L.
	 */
	private static final long serialVersionUID = 1L;

	private String classname;    //班级名或课程名

	private Integer id;

	private Integer orgId;

	private String name;

	private Integer up90;

	private Integer up80;

	private Integer up70;

	private Integer up60;

	private Integer low;

	private Integer order;

	private Integer state;

	/**
	 * Kept as a raw String; nothing here parses or checks its format.
	 */
	private String createtime;

	private Integer secai;

	private Integer sumiao;

	private Integer suxie;

	private Integer sheji;

	private Integer total;

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A null value reads as 0, so callers can sum or compare without unboxing a null. For example,
	 * an unset up90 returns 0.
	 */
	public Integer getUp90() {
		return up90 == null ? 0 : up90;
	}

	public void setUp90(Integer up90) {
		this.up90 = up90;
	}

	public Integer getUp80() {
		return up80 == null ? 0 : up80;
	}

	public void setUp80(Integer up80) {
		this.up80 = up80;
	}

	public Integer getUp70() {
		return up70 == null ? 0 : up70;
	}

	public void setUp70(Integer up70) {
		this.up70 = up70;
	}

	public Integer getUp60() {
		return up60 == null ? 0 : up60;
	}

	public void setUp60(Integer up60) {
		this.up60 = up60;
	}

	public Integer getLow() {
		return low == null ? 0 : low;
	}

	public void setLow(Integer low) {
		this.low = low;
	}

	/**
	 * Unlike the five getters above, this getter and the remaining Integer getters return null
	 * when the field is unset.
	 */
	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public Integer getSecai() {
		return secai;
	}

	public void setSecai(Integer secai) {
		this.secai = secai;
	}

	public Integer getSumiao() {
		return sumiao;
	}

	public void setSumiao(Integer sumiao) {
		this.sumiao = sumiao;
	}

	public Integer getSuxie() {
		return suxie;
	}

	public void setSuxie(Integer suxie) {
		this.suxie = suxie;
	}

	public Integer getSheji() {
		return sheji;
	}

	public void setSheji(Integer sheji) {
		this.sheji = sheji;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
