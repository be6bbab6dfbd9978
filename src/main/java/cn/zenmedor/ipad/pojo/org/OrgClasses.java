/*
 * Holds one organization class record, mapped by ORMLite to the OrgClasses table and Serializable
 * so it can be passed whole. Annotated fields are stored as columns, while newDeliveryNum,
 * rollcallAlreadyFlag and checked have no annotation and live in memory only. Identity rests on id
 * alone: equals and hashCode look only at that field, so two objects loaded separately for the
 * same row compare equal.
 */
package cn.zenmedor.ipad.pojo.org;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "OrgClasses")
public class OrgClasses  implements Serializable {

    /**
     * A fixed serialization version keeps serialized instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key column. With id = true rather than generatedId, ORMLite does not
     * assign it, so the caller must set it before insert.
     */
    @DatabaseField(columnName = "id", id = true, dataType = DataType.INTEGER_OBJ)
    private Integer id;
    /**
     * INTEGER_OBJ columns map to boxed Integer fields, so a missing value reads back as null
     * rather than 0.
     */
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    private Integer orgId;
    @DatabaseField(dataType = DataType.STRING)
    private String  className;
    @DatabaseField(dataType = DataType.STRING)
    private String  classDesc;
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    public Integer createMemberId;
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    public Integer stuNum;
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    public Integer state;
    @DatabaseField(dataType = DataType.STRING)
    public String openTime;
    @DatabaseField(dataType = DataType.STRING)
    public String createTime;
    @DatabaseField(dataType = DataType.STRING)
    public String teacherName; // 任课老师
    @DatabaseField(dataType = DataType.STRING)
    public String headteacher;
    @DatabaseField(dataType = DataType.STRING)
    public String teacherIds;
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    public Integer teacherId;
    /**
     * This field and the next are not database columns; they exist only in memory and in Java
     * serialization.
     */
    public int  newDeliveryNum; //最近教案数量
    public int rollcallAlreadyFlag; //点名标志


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The selection flag is kept out of the table and out of toString, and it plays no part in
     * equals or hashCode.
     */
    private boolean checked;

    /**
     * ORMLite uses this no-argument constructor to build instances when reading rows.
     */
    public OrgClasses() {
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public String getClassDesc() {
        return classDesc;
    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }
    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getStuNum() {
        return stuNum;
    }

    public Integer getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(Integer createMemberId) {
        this.createMemberId = createMemberId;
    }

    /**
     * This getter unboxes the Integer field, so state must have been set before it is called.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Like getState, this getter unboxes, so teacherId must be non-null here.
     */
    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getHeadteacher() {
        return headteacher;
    }

    public void setHeadteacher(String headteacher) {
        this.headteacher = headteacher;
    }

    public String getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(String teacherIds) {
        this.teacherIds = teacherIds;
    }

    public void setStuNum(Integer stuNum) {
        this.stuNum = stuNum;
    }

    /**
     * This boxed overload allows storing null, which the int overload cannot.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public int getNewDeliveryNum() {
        return newDeliveryNum;
    }

    public void setNewDeliveryNum(int newDeliveryNum) {
        this.newDeliveryNum = newDeliveryNum;
    }

    public int getRollcallAlreadyFlag() {
        return rollcallAlreadyFlag;
    }

    public void setRollcallAlreadyFlag(int rollcallAlreadyFlag) {
        this.rollcallAlreadyFlag = rollcallAlreadyFlag;
    }

    /**
     * Lists every field except checked.
     */
    @Override
    public String toString() {
        return "OrgClasses{" +
                "className='" + className + '\'' +
                ", id=" + id +
                ", orgId=" + orgId +
                ", classDesc='" + classDesc + '\'' +
                ", openTime='" + openTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", stuNum=" + stuNum +
                ", createMemberId=" + createMemberId +
                ", state=" + state +
                ", teacherId=" + teacherId +
                ", teacherName='" + teacherName + '\'' +
                ", headteacher='" + headteacher + '\'' +
                ", teacherIds='" + teacherIds + '\'' +
                ", newDeliveryNum=" + newDeliveryNum +
                ", rollcallAlreadyFlag=" + rollcallAlreadyFlag +
                '}';
    }

    /**
     * The exact-class check rejects subclasses, which keeps equality symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrgClasses classes = (OrgClasses) o;
        // This instance's id must be non-null. If only the other id is null, the result is false.
        return id.equals(classes.id);
    }

    /**
     * Hashes id only, consistent with equals, so instances with equal ids share a bucket in a
     * HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
