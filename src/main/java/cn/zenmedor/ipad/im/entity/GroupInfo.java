/*
 * Process-wide cache of the user's joined groups, held as one list per group type and kept in step
 * with IM SDK events. The first getInstance call builds the singleton, which registers itself on
 * GroupEvent and RefreshEvent and starts an asynchronous fetch of the full group list; REFRESH
 * commands and RefreshEvent repeat that fetch, while ADD, UPDATE and DEL commands patch single
 * entries. Every read and write of the map goes through writeLock, and the isDown flag lets
 * single-entry writers and name lookups wait briefly for a running fetch result. clear() tears the
 * cache down so the next getInstance starts over.
 */
package cn.zenmedor.ipad.im.entity;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.im.presentation.event.RefreshEvent;
import cn.zenmedor.ipad.util.LogUtil;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 群列表缓存信息
 */

public class GroupInfo implements Observer {

    private static final String TAG = "GroupInfo";

    /**
     * Group type strings used as map keys; they are matched against getGroupType() of SDK group
     * info, and only the public and private types get lists.
     */
    public static final String chatRoom = "ChatRoom";
    public static final String publicGroup = "Public";
    public static final String privateGroup = "Private";

    public static final String keyDisableConfig = "disable_config";
    public static final String keySystemName = "system_name";
    public static final String isSystemCustom = "is_system";
    public static final String systemGroup = "1";

    /**
     * 读写groups时使用的锁
     */
    private Object writeLock = new Object();
    /**
     * 保存每个类型的群列表
     */
    private Map<String, List<GroupProfile>> groups;

    /**
     * 针对：onSuccess和updateGroup，防止在onSuccess结束前，被其他线程写group信息
     */
    private boolean isDown;

    /**
     * Created lazily by getInstance and reset to null by clear.
     */
    private static GroupInfo instance;

    private GroupInfo() {
        groups = new HashMap<>();
        groups.put(publicGroup, new ArrayList<>());
        groups.put(privateGroup, new ArrayList<>());
        GroupEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        // Set true before the first fetch, so lookups made while it is in flight do not wait for
        // it.
        isDown = true;
        refresh();
    }

    public synchronized static GroupInfo getInstance() {
        if (instance == null) instance = new GroupInfo();
        return instance;
    }

    /**
     * 刷新群列表，只保存groups中已有类型（公开群、讨论组）的群
     */
    private void refresh() {
        // The fetch is started from a new thread and its result arrives later in the callback, so
        // the lists stay empty until onSuccess fills them.
        Thread thread = new Thread(new Runnable() {

            public void run() {
                LogUtil.d(TAG, "Thread run");

                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // isDown stays false after a failed fetch, so until a later fetch succeeds
                        // each updateGroup and getGroupName call waits the full bounded delay.
                        isDown = false;
                        LogUtil.d(TAG, "onError");
                    }

                    @Override
                    public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                        synchronized (writeLock) {
                            // A null list returns right after this line, which also leaves isDown
                            // false.
                            isDown = false;
                            LogUtil.d(TAG, "onSuccess");

                            if (timGroupBaseInfos == null)
                                return;

                            LogUtil.d(TAG, "refresh");
                            // Lists are cleared in place rather than replaced, so the list objects
                            // in the map keep their identity; copies handed out earlier are
                            // separate lists and are not affected.
                            for (String type : groups.keySet()) {
                                groups.get(type).clear();
                            }
                            for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                                LogUtil.d(TAG, "timGroupBaseInfo:" + info);
                                // Types without a key, such as chat rooms, give null here and are
                                // skipped, so the cache holds only public and private groups.
                                List<GroupProfile> list = groups.get(info.getGroupType());
                                if (list == null)
                                    continue;
                                GroupProfile groupProfile = new GroupProfile(info);
                                // Entries whose GroupProfile reports a null profile are dropped.
                                if (groupProfile.getProfile() != null)
                                    list.add(groupProfile);
                            }
                            isDown = true;
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 群列表信息监听器
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent) {
            LogUtil.d(this, "update GroupEvent：" + observable);
            if (data instanceof GroupEvent.NotifyCmd) {
                GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
                LogUtil.d(this, "update:" + cmd.type.name());
                // ADD and UPDATE share updateGroup, which replaces the info of a cached group with
                // the same id or appends a new entry.
                switch (cmd.type) {
                    case REFRESH:
                        refresh();
                        break;
                    case DEL:
                        delGroup((String) cmd.data);
                        break;
                    case ADD:
                    case UPDATE:
                        updateGroup((TIMGroupDetailInfo) cmd.data);
                        break;
                    default:
                        break;
                }
            }
        } else if (observable instanceof RefreshEvent) {
            // A RefreshEvent with any data triggers a full refetch.
            LogUtil.d(this, "update RefreshEvent：" + observable);
            refresh();
        }
    }

    /**
     * 更新单个群信息
     */
    private void updateGroup(TIMGroupDetailInfo info) {
        synchronized (writeLock) {
            int retryCount = 0;

            // The wait happens while holding writeLock, so onSuccess cannot enter during it; the
            // loop only bounds the delay to 10 sleeps of 20 ms, about 200 ms, then proceeds either
            // way.
            while (!isDown) {
                if (retryCount++ < 10) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }

            LogUtil.d(TAG, "updateGroup:" + info);
            // Groups of an uncached type are ignored, so an added chat room never enters the
            // cache.
            if (groups == null || groups.get(info.getGroupType()) == null) return;
            for (GroupProfile profile : groups.get(info.getGroupType())) {
                if (profile.getIdentify().equals(info.getGroupId())) {
                    profile.setProfile(info);
                    return;
                }
            }
            // No cached group matched the id, so the info is appended as a new entry.
            groups.get(info.getGroupType()).add(new GroupProfile(info));
        }
    }

    /**
     * 删除群，遍历各个类型群，删除第一个ID相同的群
     */
    private void delGroup(String identify) {
        LogUtil.d(TAG, "delGroup:" + identify);
        synchronized (writeLock) {
            // Searches every type and stops at the first match, so a duplicated id leaves the
            // later copies in place.
            for (String type : groups.keySet()) {
                for (Iterator<GroupProfile> iter = groups.get(type).iterator(); iter.hasNext(); ) {
                    GroupProfile profile = iter.next();
                    if (profile.getIdentify().equals(identify)) {
                        iter.remove();
                        return;
                    }
                }
            }
        }
    }

    public boolean isInGroup(String identify) {
        synchronized (writeLock) {
            for (String type : groups.keySet()) {
                for (GroupProfile profile : groups.get(type)) {
                    if (profile.getIdentify().equals(identify)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns false both for non-system groups and for groups missing from the cache.
     */
    public boolean isSystem(String identify) {
        synchronized (writeLock) {
            for (String type : groups.keySet()) {
                for (GroupProfile profile : groups.get(type)) {
                    if (profile.getIdentify().equals(identify)) {
                        return profile.isSystem();
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns the cached role of the first group with this id, or 0 when the group is not cached.
     */
    public int getRole(String identify) {
        synchronized (writeLock) {
            for (String type : groups.keySet()) {
                for (GroupProfile profile : groups.get(type)) {
                    if (profile.getIdentify().equals(identify)) {
                        return profile.getRole();
                    }
                }
            }
            return 0;
        }
    }

    /**
     * An uncached group reports NotReceive instead of null.
     */
    public TIMGroupReceiveMessageOpt getMessageOpt(String identify) {
        synchronized (writeLock) {
            for (String type : groups.keySet()) {
                for (GroupProfile profile : groups.get(type)) {
                    if (profile.getIdentify().equals(identify)) {
                        return profile.getMessageOption();
                    }
                }
            }
            return TIMGroupReceiveMessageOpt.NotReceive;
        }
    }

    /**
     * 根据群类型获取群组
     *
     * @param groupType 群组类型
     * @return 群组
     */
    public List<GroupProfile> getGroupListByType(String groupType) {
        synchronized (writeLock) {
            List<GroupProfile> result = new ArrayList<>();
            // Returns null rather than an empty list for a type with no key; otherwise a new list,
            // so later cache changes do not alter it, though its elements are the cached
            // GroupProfile objects themselves.
            if (groups == null || groups.get(groupType) == null) return null;
            result.addAll(groups.get(groupType));
            return result;
        }
    }

    /**
     * 获取公开群Public和讨论组Private，先获取公有再获取私有
     *
     * @return 公开群和讨论组列表
     */
    public List<GroupProfile> getGroupListPublicAndPrivate() {
        synchronized (writeLock) {
            // Logs every map key at error level before building the result.
            Iterator printIterator = groups.keySet().iterator();
            while (printIterator.hasNext()) {
                String key = (String) printIterator.next();
                LogUtil.e("getGroupListPublicAndPrivate", "key:" + key);
            }
            // Public groups come first, then private ones, each in cache order.
            List<GroupProfile> result = new ArrayList<>();
            if (groups == null) return null;
            if (groups.get(publicGroup) != null)
                result.addAll(groups.get(publicGroup));
            if (groups.get(privateGroup) != null)
                result.addAll(groups.get(privateGroup));
            return result;
        }
    }

    /**
     * 获取群的类型，用于页面的数据展示
     */
    public static String getTypeName(String type) {
        // type must be non-null; any unrecognised type maps to the empty string.
        if (type.equals(publicGroup))
            return BasicApplication.getContext().getString(R.string.public_group);
        else if (type.equals(privateGroup))
            return BasicApplication.getContext().getString(R.string.discuss_group);
        else if (type.equals(chatRoom))
            return BasicApplication.getContext().getString(R.string.chat_room);
        else
            return "";
    }

    /**
     * 获取群的名称
     */
    public String getGroupName(String identify) {
        synchronized (writeLock) {
            int retryCount = 0;
            while (!isDown) {
                if (retryCount++ < 10) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
            // The name comes from queryGroupInfo for identify, not from the cached entry being
            // looped over: the query runs once per cached group until it returns non-null, and an
            // empty cache returns "" without querying.
            for (String type : groups.keySet()) {
                for (GroupProfile profile : groups.get(type)) {
                    LogUtil.d(TAG, "getGroupName:identify=" + identify + ",name=" + profile.getName());
                    TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(identify);
                    LogUtil.d(TAG, "getGroupName:detailInfo=" + info);
                    if (info != null) {
                        profile = new GroupProfile(info);
                        return profile.getName();
                    }
                }
            }
            LogUtil.d(TAG, "getGroupName:identify=" + identify + ",name=null");
            return "";
        }
    }

    /**
     * 获取群的头像地址
     */
    public String getGroupFaceUrl(String identify) {
        // Matches by id across all types and returns "" when the group is not cached.
        synchronized (writeLock) {
            for (String type : groups.keySet()) {
                for (GroupProfile profile : groups.get(type)) {
                    if (profile.getIdentify().equals(identify))
                        return profile.getAvatarUrl();
                }
            }
            return "";
        }
    }

    public GroupProfile getGroupProfile(String groupType, String identify) {
        synchronized (writeLock) {
            // groupType must be a key of the map, public or private; any other type makes get
            // return null and the loop throw NullPointerException.
            for (GroupProfile profile : groups.get(groupType)) {
                if (profile.getIdentify().equals(identify))
                    return profile;
            }
            return null;
        }
    }

    public GroupProfile getGroupProfileByPublicAndPrivate(String identify) {
        synchronized (writeLock) {
            // Checks public groups before private ones and returns the first match, or null.
            for (GroupProfile profile : groups.get(publicGroup)) {
                if (profile.getIdentify().equals(identify)) {
                    return profile;
                }
            }
            for (GroupProfile profile : groups.get(privateGroup)) {
                if (profile.getIdentify().equals(identify)) {
                    return profile;
                }
            }
            return null;
        }
    }

    /**
     * Empties the map, unregisters from both events and drops the singleton, so the next
     * getInstance builds a new cache and starts a new fetch; any reference kept to this instance
     * then sees a map with no type keys.
     */
    public void clear() {
        synchronized (writeLock) {
            if (instance == null) return;
            groups.clear();
            GroupEvent.getInstance().deleteObserver(this);
            RefreshEvent.getInstance().deleteObserver(this);
            instance = null;
        }
    }

}
