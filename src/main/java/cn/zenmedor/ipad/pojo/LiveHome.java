/*
 * Serializable live room holding a title, memo, thumbnail, state, room number, online user count,
 * chat room id, live address and push URL. Its owner is given both as a Member and as memberId,
 * and it carries a LiveRecord.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LiveHome implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private Integer id;
    /**
     * An Integer rather than a String, so it can be null when unset.
     */
    private Integer imChatRoomId;
    /**
     * liveAddress and pushUrl are two separate strings, and nothing here derives one from the
     * other.
     */
    private String liveAddress;
    /**
     * Serializing a LiveHome also serializes this record and everything it references.
     */
    private LiveRecord liveRecord;
    /**
     * Set apart from memberId, so a copy can hold one without the other, and code must not assume
     * both are present.
     */
    private Member member;
    private Integer memberId;
    private String memo;
    /**
     * These numbers are Integer, so each can be null, and unboxing one for display or arithmetic
     * throws NullPointerException.
     */
    private Integer onlineUsers;
    private String pushUrl;
    private Integer roomNum;
    /**
     * Only the bare number is stored, and this class defines no constants for its values.
     */
    private Integer state;
    private String thumbUrl;
    private String title;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getImChatRoomId() {
        return imChatRoomId;
    }

    public void setImChatRoomId(Integer imChatRoomId) {
        this.imChatRoomId = imChatRoomId;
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

    public void setLiveRecord(LiveRecord liveRecord) {
        this.liveRecord = liveRecord;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineUsers(Integer onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public Integer getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
