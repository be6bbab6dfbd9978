/*
 * Serializable record of one recorded live session shown by SchoolRecordAdapter. The adapter reads
 * title, viewNumber, the attachment cover and videoAtta's duration, and handles a null attachment
 * or videoAtta.
 */
package cn.zenmedor.ipad.modules.school.live.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class SchoolRecordLive implements Serializable {
    public int id;
    public int liveHomeId;
    public String title;
    public long beginTime;
    public long endTime;
    public int thumb;
    public int memberId;
    public int videoId;
    public int viewNumber;
    public int likeNumber;
    public int commentNumber;
    public String likeMark;
    public SimpleMember member;
    public Attachment attachment;
    public VideoAttachment videoAtta;
}
