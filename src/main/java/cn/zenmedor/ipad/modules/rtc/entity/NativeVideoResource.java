/*
 * Serializable on-device video entry with file and thumbnail paths, duration and date.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import java.io.Serializable;

public class NativeVideoResource implements Serializable {
    public String name;
    public String path;
    public String thumbPath;
    public long duration;
    public long date;
}
