// Stands in for the Tencent IM SDK: one unanswered friend request, seen from the login user
// (type 1: made to the user, 2: made by the user).
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyItem {
    public static final int TIM_PENDENCY_COME_IN = 1;
    public static final int TIM_PENDENCY_SEND_OUT = 2;

    private final String identifier;
    private final int type;
    private final long addTime;
    private final String nickname;
    private final String addWording;
    private final String addSource;

    public TIMFriendPendencyItem(String identifier, int type, long addTime, String nickname, String addWording, String addSource) {
        this.identifier = identifier;
        this.type = type;
        this.addTime = addTime;
        this.nickname = nickname;
        this.addWording = addWording;
        this.addSource = addSource;
    }

    /**
     * The other user.
     */
    public String getIdentifier() {
        return identifier;
    }

    public int getType() {
        return type;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddWording() {
        return addWording;
    }

    public String getAddSource() {
        return addSource;
    }
}
