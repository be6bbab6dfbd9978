/*
 * ORMLite-mapped row type: each annotated field becomes a column of the table, written and read
 * back through ORMLite, while the getters and setters move values in and out with no checks. Every
 * column except id is a wrapper type or String, so any of them may be stored and read back as
 * null. No constructor is declared, so ORMLite builds the rows it reads through the implicit
 * no-argument constructor.
 */
package cn.zenmedor.ipad.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * 离线资源：下载到本地的书、3D 图、视频等，存入 OffLineRes 表（按 downUrl、type 查询）。
 */
@DatabaseTable(tableName = "OffLineRes")
public class OffLineRes implements Serializable {

    /**
     * Fixed at 1L so Java serialization keeps accepting data written before fields were added or
     * removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ORMLite assigns this id on insert, so a new record leaves it at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Integer rather than int, so a row without a value stores NULL; unboxing that null into an
     * int throws NullPointerException.
     */
    @DatabaseField
    private Integer coverId;
    /**
     * The column is declared without unique, so nothing here stops two rows from holding the same
     * downUrl.
     */
    @DatabaseField
    private String downUrl;
    @DatabaseField
    private String fileRemotePath;
    @DatabaseField
    private Integer height;
    /**
     * localPath, fileRemotePath, downUrl and playUrl are independent columns; nothing in this
     * class keeps them in step.
     */
    @DatabaseField
    private String localPath;
    @DatabaseField
    private Integer orgId;
    @DatabaseField
    private String playUrl;
    @DatabaseField
    private Integer postId;
    @DatabaseField
    private String resName;
    @DatabaseField
    private Integer thumb;
    @DatabaseField
    private Integer weight;
    /**
     * No range or enum check, so any Integer, or null, is stored exactly as given.
     */
    @DatabaseField
    private Integer type;

    /**
     * id has no getter or setter; ORMLite reads and writes it directly by reflection, so code
     * outside this class can't see the assigned value.
     */
    public Integer getCoverId() {
        return coverId;
    }

    public void setCoverId(Integer coverId) {
        this.coverId = coverId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public Integer getThumb() {
        return thumb;
    }

    public void setThumb(Integer thumb) {
        this.thumb = thumb;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
