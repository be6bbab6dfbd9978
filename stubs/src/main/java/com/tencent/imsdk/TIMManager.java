// Stands in for the Tencent IM SDK: the entry of the SDK. There is no cloud here: the login is
// kept in memory (any signature is taken), each login user has its own conversations, and
// callbacks come asynchronously on the main thread.
//
// deliverMessage is the stand-in's delivery point: no other party exists, so a message arrives
// only when a caller hands it in there; it is stored as unread in its conversation and the
// message listeners are told.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushSettings offlinePushSettings;
    private String loginUser = "";
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Conversations of each user, by type and peer, in the order they were first asked for. */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    /** The uploaded files: uuid to the local path they were sent from. */
    private final Map<String, String> files = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to load here; 0 unless an argument is missing.
     */
    public int init(Context context, TIMSdkConfig config) {
        return context == null || config == null ? ERR_INVALID_PARAMETERS : 0;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config != null ? config : new TIMUserConfig();
    }

    /**
     * The config set last, so that listeners can be added to it after init.
     */
    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        // Only stored and never read in this stub; the real SDK sends these settings to the
        // server.
        this.offlinePushSettings = settings;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            postError(callBack, ERR_INVALID_PARAMETERS, "identifier is empty");
            return;
        }
        // userSig is ignored and any non-empty identifier logs in; the real SDK checks the
        // signature with the server and fails on a bad one.
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (TIMManager.this) {
                    loginUser = identifier;
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
                TIMRefreshListener refreshListener = userConfig.refreshListener;
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    refreshListener.onRefreshConversation(getConversationList());
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (TIMManager.this) {
                    loginUser = "";
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * The login user, or an empty string when nobody is logged in.
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    synchronized boolean isLoggedIn() {
        return !loginUser.isEmpty();
    }

    /**
     * The conversation of the login user with this peer; it is made on first use and stays
     * out of getConversationList until it holds a message.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> mine = myConversations();
        String key = type + "/" + peer;
        TIMConversation conversation = mine.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            mine.put(key, conversation);
        }
        return conversation;
    }

    /**
     * The login user's conversations that hold messages, the latest message first.
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : myConversations().values()) {
            if (conversation.lastSeq() > 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastSeq(), a.lastSeq()));
        return list;
    }

    /**
     * Drops the conversation and its messages. True once it is gone, also when there was none.
     */
    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        TIMConversation conversation = myConversations().remove(type + "/" + peer);
        if (conversation != null) {
            conversation.clear();
        }
        return true;
    }

    private Map<String, TIMConversation> myConversations() {
        Map<String, TIMConversation> mine = conversations.get(loginUser);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(loginUser, mine);
        }
        return mine;
    }

    /**
     * The stand-in's delivery point: message arrives from sender in the login user's
     * conversation (type, peer). It gets an id, a timestamp and SendSucc, is stored as unread,
     * and the message listeners (and V2 listeners) are told on the main thread. A group the login
     * user set to NotReceive drops it.
     */
    public void deliverMessage(TIMConversationType type, String peer, String sender, TIMMessage message) {
        if (type == TIMConversationType.Group) {
            TIMGroupMemberInfo me = TIMGroupManager.getInstance().findMember(peer, getLoginUser());
            if (me != null && me.recvOpt == TIMGroupReceiveMessageOpt.NotReceive) {
                return;
            }
        }
        TIMConversation conversation = getConversation(type, peer);
        message.sender = sender;
        message.self = false;
        message.read = false;
        for (TIMElem elem : message.elems) {
            elem.upload();
        }
        conversation.store(message, TIMMessageStatus.SendSucc);
        notifyNewMessage(message);
    }

    void notifyNewMessage(final TIMMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> batch = Collections.singletonList(message);
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(batch)) {
                        break;
                    }
                }
                V2TIMManager.getMessageManager().onNewMessage(message);
            }
        });
    }

    // ---- plumbing shared by the stand-in classes ----

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postError(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }

    static void postSuccess(final TIMCallBack callBack) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    static <T> void postError(final TIMValueCallBack<T> callBack, final int code, final String desc) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }

    static <T> void postValue(final TIMValueCallBack<T> callBack, final T value) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(value);
            }
        });
    }

    /**
     * "Uploads" a local file: it is remembered under a new uuid. Null when there is no such file.
     */
    synchronized String upload(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // Nothing leaves the device: the uuid maps only to the local path within this process,
        // unlike the real SDK, which uploads the file to the server.
        String uuid = UUID.randomUUID().toString();
        files.put(uuid, path);
        return uuid;
    }

    /**
     * "Downloads" the file of uuid to dstPath on a worker thread, then calls back on the main thread.
     */
    void download(String uuid, final String dstPath, final TIMCallBack callBack) {
        final String src;
        synchronized (this) {
            src = uuid != null ? files.get(uuid) : null;
        }
        if (src == null || dstPath == null) {
            postError(callBack, ERR_INVALID_PARAMETERS, "no such file");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copies from the local path the file was sent from; the real SDK fetches the file
                // over the network instead.
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstPath)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    postError(callBack, ERR_INVALID_PARAMETERS, "download failed: " + e.getMessage());
                    return;
                }
                postSuccess(callBack);
            }
        }).start();
    }
}
