// Stands in for the Tencent IM SDK: a user's profile, kept in memory by TIMFriendshipManager.
package com.tencent.imsdk;

public class TIMUserProfile {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";
    public static final String TIM_PROFILE_TYPE_KEY_SELFSIGNATURE = "Tag_Profile_IM_SelfSignature";

    private final String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    TIMUserProfile copy() {
        TIMUserProfile copy = new TIMUserProfile(identifier);
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.selfSignature = selfSignature;
        return copy;
    }
}
