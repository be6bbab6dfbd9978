/*
 * Serializable selectable entry holding ids, a name, memo, url, remote path, a user name, a type
 * code and a checked flag. postIds is a single boxed Integer. Boxed fields stay null when absent,
 * while the primitive type and checked default to 0 and false.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ChooseItemNew implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileRemotePath;
    private Integer id;
    private String memo;
    private String name;
    /**
     * A single Integer, not a collection, and it may be null.
     */
    private Integer postIds;
    /**
     * Primitive, so it reads 0 when never set, unlike the boxed id and attId.
     */
    private int type;
    private String url;
    private String userName;
    /**
     * Not transient, so the selection state travels with the object when it is serialized.
     */
    private boolean checked;
    /**
     * Independent of id; either can be null without the other.
     */
    private Integer attId;

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPostIds() {
        return postIds;
    }

    public void setPostIds(Integer postIds) {
        this.postIds = postIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getAttId() {
        return attId;
    }

    public void setAttId(Integer attId) {
        this.attId = attId;
    }
}
