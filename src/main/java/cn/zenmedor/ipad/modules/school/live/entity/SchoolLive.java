/*
 * Serializable record of one live room in the list. The adapter and the list fragment read state,
 * where 2 selects the record tag and the recorded-playback screen. member, liveRecord and
 * attachment may be null.
 */
package cn.zenmedor.ipad.modules.school.live.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class SchoolLive implements Serializable {
    public int id;
    public int memberId;
    public String title;
    public String memo;
    public String liveAddress;
    public String hlsAddress;
    public int state;
    public int roomNum;
    public int thumb;
    public String thumbUrl;
    public int onlineUsers;
    public int maxUsers;
    public String hxChatRoomId;
    public SimpleMember member;
    public LiveRecord liveRecord;
    public Attachment attachment;
}
