/*
 * Stores one action on a module series as a row of the OperatingRecordType table.
 * RecordHelper.recordModuleType fills it with the member's org and member ids, the caller's
 * action, source, view type and series id, and the current time. RecordHelper.uploadRecord2Server
 * sends all rows as JSON under typeRecords and clears the table after a success reply. The
 * actionType and source columns declare a database default of 1; for actionType, that equals
 * ActionType.LOOK.
 */
package cn.zenmedor.ipad.pojo.record;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 操作记录（将模块的操作行为汇总）
 */
@DatabaseTable(tableName = "OperatingRecordType")
public class OperatingRecordTypeBean implements Serializable {
    /**
     * ORMLite assigns this key on insert.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(dataType = DataType.INTEGER)
    private int orgId;
    @DatabaseField(dataType = DataType.INTEGER)
    private int memberId;
    /**
     * 操作行为
     */
    @DatabaseField(dataType = DataType.INTEGER, defaultValue = "1")
    private int actionType;
    /**
     * 来源页面
     */
    @DatabaseField(dataType = DataType.INTEGER, defaultValue = "1")
    private int source;
    /**
     * 查阅类型 查阅位置
     */
    @DatabaseField(dataType = DataType.INTEGER)
    private int viewType;
    /**
     * 系列Id
     */
    @DatabaseField(dataType = DataType.INTEGER)
    private int typeId;
    /**
     * 浏览时间
     */

    @DatabaseField(dataType = DataType.LONG)
    private long viewTime;

    /**
     * Omits id, so two stored rows with the same content print identically.
     */
    @Override
    public String toString() {
        return "OperatingRecordTypeBean{" +
                "orgId=" + orgId +
                ", memberId=" + memberId +
                ", actionType=" + actionType +
                ", source=" + source +
                ", viewType=" + viewType +
                ", typeId=" + typeId +
                ", viewTime=" + viewTime +
                '}';
    }

    /**
     * fastjson reads these getters as the properties when uploadRecord2Server turns the list into
     * JSON, so renaming one changes the uploaded key.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * When written by recordModuleType, this holds epoch milliseconds from
     * System.currentTimeMillis.
     */
    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }
}
