/*
 * Serializable picture choice holding two int ids, id and attId, which default to 0, plus the
 * remote path of the file. The accessors read and write the fields directly, without checks.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class ChoosePictureItem implements Serializable {
    private int id;
    private int attId;

    private String fileRemotePath;

    public int getAttId() {
        return attId;
    }

    public void setAttId(int attId) {
        this.attId = attId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }
}
