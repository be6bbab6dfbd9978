/*
 * A singleton that passes friendship events on to its own observers and builds friend views from
 * the SDK friend list. It registers with FriendshipEvent in its constructor. On any update from
 * that source it marks itself changed and notifies observers with no data. Nothing is cached:
 * getFriends and getProfile re-read queryFriendList on every call, so results reflect the SDK at
 * that moment.
 */
package cn.zenmedor.ipad.im.entity;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.presentation.event.FriendshipEvent;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 好友列表，按分组给出（都在默认分组下），每次从 SDK 的好友表读取；好友关系变化时通知观察者
 */
public class FriendshipInfo extends Observable implements Observer {

    private static FriendshipInfo instance;

    private FriendshipInfo() {
        FriendshipEvent.getInstance().addObserver(this);
    }

    public synchronized static FriendshipInfo getInstance() {
        if (instance == null) instance = new FriendshipInfo();
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FriendshipEvent) {
            // Observable skips notifyObservers unless setChanged was called first, so observers
            // would never hear of the change without this line.
            setChanged();
            notifyObservers();
        }
    }

    public Map<String, List<FriendProfile>> getFriends() {
        List<FriendProfile> list = new ArrayList<>();
        for (TIMFriend friend : TIMFriendshipManager.getInstance().queryFriendList()) {
            list.add(new FriendProfile(friend.getTimUserProfile()));
        }
        Map<String, List<FriendProfile>> friends = new HashMap<>();
        // All friends go under a single key, the default group name string. An empty friend list
        // still yields one entry holding an empty list.
        friends.put(BasicApplication.getContext().getString(R.string.default_group_name), list);
        return friends;
    }

    public boolean isFriend(String identify) {
        return getProfile(identify) != null;
    }

    /**
     * 好友的资料，不是好友时为 null
     */
    public FriendProfile getProfile(String identify) {
        for (TIMFriend friend : TIMFriendshipManager.getInstance().queryFriendList()) {
            if (friend.getIdentifier().equals(identify)) return new FriendProfile(friend.getTimUserProfile());
        }
        return null;
    }
}
