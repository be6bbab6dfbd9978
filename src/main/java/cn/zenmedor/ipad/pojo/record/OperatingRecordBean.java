package cn.zenmedor.ipad.pojo.record;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * 一条浏览操作记录，存入 OperatingRecordBean 表。
 */
@DatabaseTable(tableName = "OperatingRecordBean")
public class OperatingRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField
    private int actionType;
    @DatabaseField
    private String picPath;
    @DatabaseField
    private int source;
    @DatabaseField
    private String title;
    @DatabaseField
    private int typeId;
    @DatabaseField
    private int viewId;
    @DatabaseField
    private Long viewTime;
    @DatabaseField
    private int viewType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public Long getViewTime() {
        return viewTime;
    }

    public void setViewTime(Long viewTime) {
        this.viewTime = viewTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
