/*
 * Stores one timed visit to a function module as a row of the OperatingRecordTime table.
 * RecordHelper.recordModuleTime fills every field except id from the current member and the
 * caller's begin and end times. RecordHelper.uploadRecord2Server serializes all rows to JSON as
 * the viewDurations parameter, then clears the table once the server reply contains success.
 */
package cn.zenmedor.ipad.pojo.record;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 模块浏览时长
 */
@DatabaseTable(tableName = "OperatingRecordTime")
public class OperatingRecordTimeBean  implements Serializable {
    /**
     * With generatedId, ORMLite assigns the key on insert, so a new bean leaves it at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(dataType = DataType.INTEGER)
    private int orgId;
    @DatabaseField(dataType = DataType.INTEGER)
    private int memberId;
    @DatabaseField(dataType = DataType.INTEGER)
    private int functionId; //功能模块编号
    @DatabaseField(dataType = DataType.LONG)
    private long viewBegTime; //浏览开始时间
    @DatabaseField(dataType = DataType.LONG)
    private long viewEndTime; //浏览结束时间
    /**
     * Computed as viewEndTime minus viewBegTime in milliseconds, divided by 3 600 000; for
     * example, 90 000 ms gives 0.025. A non-positive difference is stored as 0, and spans under
     * 0.001 are never written.
     */
    @DatabaseField(dataType = DataType.FLOAT)
    private float duration; //浏览时长，以小时为单位

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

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

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public long getViewBegTime() {
        return viewBegTime;
    }

    public void setViewBegTime(long viewBegTime) {
        this.viewBegTime = viewBegTime;
    }

    public long getViewEndTime() {
        return viewEndTime;
    }

    public void setViewEndTime(long viewEndTime) {
        this.viewEndTime = viewEndTime;
    }

    @Override
    public String toString() {
        return "OperatingRecordTimeBean{" +
                "id=" + id +
                ", orgId=" + orgId +
                ", memberId=" + memberId +
                ", functionId=" + functionId +
                ", viewBegTime=" + viewBegTime +
                ", viewEndTime=" + viewEndTime +
                ", duration=" + duration +
                '}';
    }
}
