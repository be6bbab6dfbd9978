/*
 * Public-field record of a video's id, title, remote file path and sourceId.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class SimpleVideo implements Serializable {
    public int id;
    public String fileRemotePath;
    public String title;
    public int sourceId;
}
