// Stands in for the Tencent IM SDK: profiles, friends and friend requests, kept in memory for
// every user of this device (a request one user makes waits for the other user to log in and
// answer it).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.friendship.TIMFriendshipListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    static final int ERR_ALREADY_FRIEND = 30515;
    static final int ERR_NO_PENDENCY = 30614;
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    /** Friend requests not yet answered, oldest first. */
    private final List<Request> requests = new ArrayList<>();
    /** Per user, the time up to which incoming requests were reported read. */
    private final Map<String, Long> reported = new HashMap<>();

    private static class Request {
        final String from;
        final String to;
        final String wording;
        final String source;
        final long addTime = System.currentTimeMillis() / 1000;

        Request(String from, String to, String wording, String source) {
            this.from = from;
            this.to = to;
            this.wording = wording;
            this.source = source;
        }
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * The profiles of users, in the order asked; a user nobody has described gets an empty
     * profile under that id.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (users == null) {
            TIMManager.postError(callBack, TIMManager.ERR_INVALID_PARAMETERS, "no users");
            return;
        }
        // forceUpdate is ignored here; the SDK uses it to fetch fresh profiles from the server
        // instead of its local cache.
        List<TIMUserProfile> list = new ArrayList<>();
        synchronized (this) {
            for (String user : users) {
                list.add(profile(user).copy());
            }
        }
        TIMManager.postValue(callBack, list);
    }

    /**
     * The profile of user held here, or null.
     */
    public synchronized TIMUserProfile queryUserProfile(String user) {
        TIMUserProfile profile = profiles.get(user);
        return profile != null ? profile.copy() : null;
    }

    /**
     * Changes the login user's profile; keys are the TIMUserProfile.TIM_PROFILE_TYPE_KEY_* names.
     */
    public void modifySelfProfile(HashMap<String, Object> values, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isLoggedIn()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            TIMUserProfile profile = profile(manager.getLoginUser());
            // Keys other than nick, face URL and signature are silently skipped, though the SDK
            // accepts more profile fields, and every value is kept as its string form.
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue().toString();
                if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(entry.getKey())) {
                    profile.nickName = value;
                } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(entry.getKey())) {
                    profile.faceUrl = value;
                } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_SELFSIGNATURE.equals(entry.getKey())) {
                    profile.selfSignature = value;
                }
            }
        }
        TIMManager.postSuccess(callBack);
    }

    /**
     * The login user's friends, from memory.
     */
    public synchronized List<TIMFriend> queryFriendList() {
        List<TIMFriend> list = new ArrayList<>();
        for (String user : friendsOf(TIMManager.getInstance().getLoginUser())) {
            list.add(new TIMFriend(user, profile(user).copy()));
        }
        return list;
    }

    /**
     * Asks to be friends. When the other user already asked the login user, they become friends
     * at once; otherwise the request waits for the other user's answer (doResponse).
     */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callBack) {
        final String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String other = request.getIdentifier();
        if (other == null || other.isEmpty() || other.equals(me)) {
            TIMManager.postError(callBack, TIMManager.ERR_INVALID_PARAMETERS, "invalid user");
            return;
        }
        boolean added;
        synchronized (this) {
            if (friendsOf(me).contains(other)) {
                TIMManager.postValue(callBack, new TIMFriendResult(other, ERR_ALREADY_FRIEND, "already friends"));
                return;
            }
            // The other user's add-friend setting is never consulted: a request always waits
            // unless a reverse one exists, whereas the SDK can befriend at once or refuse by that
            // setting.
            added = takeRequest(other, me);
            if (added) {
                befriend(me, other);
            } else {
                takeRequest(me, other);
                requests.add(new Request(me, other, request.getAddWording(), request.getAddSource()));
            }
        }
        TIMManager.postValue(callBack, new TIMFriendResult(other, 0, ""));
        if (added) notifyFriends(true, other);
    }

    /**
     * Answers a request made to the login user: agree makes both friends, reject drops it.
     */
    public void doResponse(TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        String other = response.getIdentifier();
        // Any answer but reject makes the two friends of each other, while in the SDK a plain
        // agree, unlike agree-and-add, makes only a one-way friendship.
        boolean agree = response.getResponseType() != TIMFriendResponse.TIM_FRIEND_RESPONSE_REJECT;
        synchronized (this) {
            if (!takeRequest(other, me)) {
                TIMManager.postError(callBack, ERR_NO_PENDENCY, "no such request");
                return;
            }
            if (agree) befriend(me, other);
        }
        TIMManager.postValue(callBack, new TIMFriendResult(other, 0, ""));
        if (agree) notifyFriends(true, other);
    }

    public void deleteFriends(List<String> users, int delFlag, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (this) {
            // delFlag is ignored and both sides always lose each other, while the SDK uses it to
            // choose between a one-sided and a two-sided delete.
            for (String user : users) {
                boolean removed = friendsOf(me).remove(user);
                friendsOf(user).remove(me);
                results.add(new TIMFriendResult(user, removed ? 0 : TIMManager.ERR_INVALID_PARAMETERS, removed ? "" : "not a friend"));
            }
        }
        TIMManager.postValue(callBack, results);
        for (String user : users) notifyFriends(false, user);
    }

    /**
     * The login user's unanswered requests, newest first: type 1 (made to the user), 2 (made by
     * the user) or 3 (both); a non-zero timestamp starts below that time.
     */
    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int wanted = request.getTimPendencyGetType();
        List<TIMFriendPendencyItem> items = new ArrayList<>();
        long unread = 0;
        long next = 0;
        synchronized (this) {
            long read = reported.containsKey(me) ? reported.get(me) : 0;
            for (int i = requests.size() - 1; i >= 0; i--) {
                Request r = requests.get(i);
                int type = r.to.equals(me) ? TIMFriendPendencyItem.TIM_PENDENCY_COME_IN
                        : r.from.equals(me) ? TIMFriendPendencyItem.TIM_PENDENCY_SEND_OUT : 0;
                if (type == 0 || (wanted & type) == 0) continue;
                if (type == TIMFriendPendencyItem.TIM_PENDENCY_COME_IN && r.addTime > read) unread++;
                if (request.getTimestamp() > 0 && r.addTime >= request.getTimestamp()) continue;
                if (items.size() < request.getNumPerPage()) {
                    String other = type == TIMFriendPendencyItem.TIM_PENDENCY_COME_IN ? r.from : r.to;
                    items.add(new TIMFriendPendencyItem(other, type, r.addTime, profile(other).getNickName(), r.wording, r.source));
                    next = r.addTime;
                } else {
                    break;
                }
            }
        }
        TIMManager.postValue(callBack, new TIMFriendPendencyResponse(items, unread, next));
    }

    /**
     * Marks the requests made to the login user up to timestamp as read.
     */
    public void pendencyReport(long timestamp, TIMCallBack callBack) {
        synchronized (this) {
            reported.put(TIMManager.getInstance().getLoginUser(), timestamp);
        }
        TIMManager.postSuccess(callBack);
    }

    private TIMUserProfile profile(String user) {
        TIMUserProfile profile = profiles.get(user);
        if (profile == null) {
            profile = new TIMUserProfile(user);
            profiles.put(user, profile);
        }
        return profile;
    }

    private Set<String> friendsOf(String user) {
        Set<String> set = friends.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(user, set);
        }
        return set;
    }

    private void befriend(String a, String b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
    }

    private boolean takeRequest(String from, String to) {
        for (Iterator<Request> it = requests.iterator(); it.hasNext(); ) {
            Request r = it.next();
            if (r.from.equals(from) && r.to.equals(to)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private void notifyFriends(final boolean added, final String user) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                TIMFriendshipListener listener = TIMManager.getInstance().getUserConfig().friendshipListener;
                if (listener == null) return;
                if (added) {
                    listener.onAddFriends(Collections.singletonList(user));
                } else {
                    listener.onDelFriends(Collections.singletonList(user));
                }
            }
        });
    }
}
