package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LiveHome implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private Integer id;
    private Integer imChatRoomId;
    private String liveAddress;
    private LiveRecord liveRecord;
    private Member member;
    private Integer memberId;
    private String memo;
    private Integer onlineUsers;
    private String pushUrl;
    private Integer roomNum;
    private Integer state;
    private String thumbUrl;
    private String title;

    public Attachment getAttachment() {
        return attachment;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImChatRoomId() {
        return imChatRoomId;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public LiveRecord getLiveRecord() {
        return liveRecord;
    }

    public Member getMember() {
        return member;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getOnlineUsers() {
        return onlineUsers;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public Integer getRoomNum() {
        return roomNum;
    }

    public Integer getState() {
        return state;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }
}
