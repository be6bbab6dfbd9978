/*
 * An ORMLite row in BrowseRecordTable that records one viewing of a content item. It stores the
 * begin and end times, the org and member ids, and the duration in minutes. The three-argument
 * constructor takes the org and member ids from the MemberInfo singleton at creation time and
 * derives the duration. The setters change only their own field, so editing the times later does
 * not update the duration.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import cn.zenmedor.ipad.app.MemberInfo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "BrowseRecordTable")
public class BrowseRecord implements Serializable {
    /**
     * ORMLite assigns this id when the row is created; before that it stays 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(dataType = DataType.INTEGER)
    private int contentId;
    @DatabaseField(dataType = DataType.LONG)
    private long viewBeginTime;
    @DatabaseField(dataType = DataType.LONG)
    private long viewEndTime;
    @DatabaseField(dataType = DataType.INTEGER)
    private int orgId;
    @DatabaseField(dataType = DataType.INTEGER)
    private int memberId;
    @DatabaseField(dataType = DataType.FLOAT)
    private float duration;

    /**
     * ORMLite needs a no-argument constructor to build rows when reading the table.
     */
    public BrowseRecord() {
    }

    public BrowseRecord(int contentId, long viewBeginTime, long viewEndTime) {
        this.contentId = contentId;
        this.viewBeginTime = viewBeginTime;
        this.viewEndTime = viewEndTime;
        this.orgId = MemberInfo.getInstance().getOrgId();
        this.memberId = MemberInfo.getInstance().getId();
        // Converts the millisecond span to minutes in float; for example, begin 0 and end 90000
        // give 1.5. An end before the begin gives a negative duration.
        this.duration = (viewEndTime - viewBeginTime) * 1f / 1000 / 60;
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

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public long getViewBeginTime() {
        return viewBeginTime;
    }

    public void setViewBeginTime(long viewBeginTime) {
        this.viewBeginTime = viewBeginTime;
    }

    public long getViewEndTime() {
        return viewEndTime;
    }

    public void setViewEndTime(long viewEndTime) {
        this.viewEndTime = viewEndTime;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
