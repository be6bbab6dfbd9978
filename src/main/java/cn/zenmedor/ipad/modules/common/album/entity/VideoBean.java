/*
 * Carries one video's path, name, duration, thumbnail path and modified date for the picker list.
 */
package cn.zenmedor.ipad.modules.common.album.entity;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public String path;
    public String name;
    public long duration;
    public String thumbPath;
    public long date;
    public boolean checked; //是否被选中
}
