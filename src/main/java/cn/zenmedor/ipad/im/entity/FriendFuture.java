/*
 * Wraps one SDK friend pendency item and reads its identifier and nickname from it on every call.
 * The avatar is looked up in the SDK's profile store. Only the type is copied out at construction,
 * so setType changes it locally without touching the item.
 */
package cn.zenmedor.ipad.im.entity;

import android.text.TextUtils;

import cn.zenmedor.ipad.R;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

/**
 * 好友申请（未决）消息。type：1 别人申请加我，2 我申请加别人（等待验证），8 已接受
 */
public class FriendFuture {
    private final TIMFriendPendencyItem futureItem;
    private int type;

    public FriendFuture(TIMFriendPendencyItem item) {
        this.futureItem = item;
        this.type = item.getType();
    }

    public String getIdentify() {
        return futureItem.getIdentifier();
    }

    /**
     * 昵称，没有时用账号
     */
    public String getName() {
        return TextUtils.isEmpty(futureItem.getNickname()) ? futureItem.getIdentifier() : futureItem.getNickname();
    }

    public String getFaceUrl() {
        // This queries the SDK for a locally known profile. When none is found the face URL is
        // null.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(futureItem.getIdentifier());
        return profile != null ? profile.getFaceUrl() : null;
    }

    public int getAvatarRes() {
        return R.drawable.icon_im_chat_default_head2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
