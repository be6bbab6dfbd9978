/*
 * Serializable video file data; duration is displayed as given, so it must already be formatted
 * text.
 */
package cn.zenmedor.ipad.modules.school.live.entity;

import java.io.Serializable;

public class VideoAttachment implements Serializable {
    public int id;
    public int imageWidth;
    public int imageHeight;
    public String fileRemotePath;
    public String duration;
}
