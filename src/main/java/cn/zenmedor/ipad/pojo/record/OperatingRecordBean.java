/*
 * Maps one content-view record onto the OperatingRecord table through ORMLite annotations: each
 * DatabaseField becomes a column of the stated data type, and the getters and setters are the only
 * way to fill or read the values. The id column is filled by the database and has no getter or
 * setter, so it is left out of anything built from getters.
 */
package cn.zenmedor.ipad.pojo.record;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 一次内容浏览的操作记录，存入 OperatingRecord 表，上传时整表转成 json（按 getter 取值）。
 */
@DatabaseTable(tableName = "OperatingRecord")
public class OperatingRecordBean implements Serializable {
    /**
     * ORMLite assigns this id on insert, so a new bean leaves it at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Plain int columns read 0 on a fresh bean, so a record saved before setOrgId or setMemberId
     * is called stores 0 rather than null.
     */
    @DatabaseField(dataType = DataType.INTEGER)
    private int orgId;
    @DatabaseField(dataType = DataType.INTEGER)
    private int memberId;
    @DatabaseField(dataType = DataType.INTEGER)
    private int actionType; //操作类型
    @DatabaseField(dataType = DataType.INTEGER)
    private int source; //来源
    @DatabaseField(dataType = DataType.INTEGER)
    private int viewType; //浏览的内容类型
    @DatabaseField(dataType = DataType.INTEGER)
    private int viewId; //浏览的内容编号
    @DatabaseField(dataType = DataType.INTEGER)
    private int typeId; //内容所属类别
    /**
     * String columns may hold null; a bean saved before setPicPath or setTitle is called stores
     * null for them.
     */
    @DatabaseField(dataType = DataType.STRING)
    private String picPath; //内容的图片
    @DatabaseField(dataType = DataType.STRING)
    private String title; //内容标题
    /**
     * A LONG column, so values beyond the int range, such as millisecond timestamps, are kept
     * whole.
     */
    @DatabaseField(dataType = DataType.LONG)
    private long viewTime; //浏览发生的时间点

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

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }
}
