/*
 * ORMLite-mapped row of the TeacherExtension table holding a teacher's organization id, permission
 * flags, fees, school id, graduation date, title, balance and review fee. Every persisted column
 * uses an object type (Integer, Float, Date), so a missing value is stored and read back as null.
 * The school and organization references carry no @DatabaseField, so ORMLite neither writes nor
 * loads them; they stay null unless code sets them.
 */
package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * ORMLite maps the class to this fixed table name instead of deriving one from the class name.
 */
@DatabaseTable(tableName = "TeacherExtension")
public class TeacherExtension implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as this
	 * value is unchanged.
	 */
	private static final long serialVersionUID = 4412053093171907185L;
	/**
	 * id = true makes this the primary key without generation, so the caller must set it before
	 * creating a row; the column name is given explicitly.
	 */
	@DatabaseField(columnName = "id", id = true, dataType = DataType.INTEGER_OBJ)
	private Integer id;                // q 主键Id
	/**
	 * Columns without a columnName take the field name as the column name.
	 */
	@DatabaseField(dataType = DataType.INTEGER_OBJ)
	private Integer orgId;             // q 机构Id
	@DatabaseField(dataType = DataType.INTEGER_OBJ)
	private Integer allowTeach;        // q 是否允许在线授课
	@DatabaseField(dataType = DataType.INTEGER_OBJ)
	private Integer allowOffsite;      // q 是否允许线下授课
	/**
	 * FLOAT_OBJ allows a null fee instead of forcing 0.
	 */
	@DatabaseField(dataType = DataType.FLOAT_OBJ)
	private Float classFee;            // q 在线订制授课费用
	@DatabaseField(dataType = DataType.FLOAT_OBJ)
	private Float offsiteClassFee;     // q 线下授课费用
	@DatabaseField(dataType = DataType.INTEGER_OBJ)
	private Integer schoolId;          // q 院校Id(大学)
	/**
	 * DATE_STRING stores the date as formatted text in the column rather than as a number.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING)
	private Date graduationTime;       // q 毕业时间
	@DatabaseField(dataType = DataType.INTEGER_OBJ)
	private Integer title;             // q 职称
	@DatabaseField(dataType = DataType.FLOAT_OBJ)
	private Float amount;              // q 余额
	/**
	 * Unlike the other fees this one is an Integer, so fractional amounts cannot be stored here.
	 */
	@DatabaseField(dataType = DataType.INTEGER_OBJ)
	private Integer worksFee;          // q 作业点评费用
	/**
	 * q 院系 关联关系.
	 */
	private School school;
	/**
	 * q 机构信息.
	 */
	private Organization organization;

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

	public Integer getAllowTeach() {
		return allowTeach;
	}

	public void setAllowTeach(Integer allowTeach) {
		this.allowTeach = allowTeach;
	}

	public Integer getAllowOffsite() {
		return allowOffsite;
	}

	public void setAllowOffsite(Integer allowOffsite) {
		this.allowOffsite = allowOffsite;
	}

	public Float getClassFee() {
		return classFee;
	}

	public void setClassFee(Float classFee) {
		this.classFee = classFee;
	}

	public Float getOffsiteClassFee() {
		return offsiteClassFee;
	}

	public void setOffsiteClassFee(Float offsiteClassFee) {
		this.offsiteClassFee = offsiteClassFee;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public Date getGraduationTime() {
		return graduationTime;
	}

	public void setGraduationTime(Date graduationTime) {
		this.graduationTime = graduationTime;
	}

	public Integer getTitle() {
		return title;
	}

	public void setTitle(Integer title) {
		this.title = title;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Integer getWorksFee() {
		return worksFee;
	}

	public void setWorksFee(Integer worksFee) {
		this.worksFee = worksFee;
	}

	/**
	 * Filled only by code that calls setSchool, because the field is not a table column.
	 */
	public School getSchool() {
		return school;
	}

	public void setSchool(School school) {
		this.school = school;
	}

	/**
	 * Same as school: not persisted, so it is null after a plain database load.
	 */
	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

}
