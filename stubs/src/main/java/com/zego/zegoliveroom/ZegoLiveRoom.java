// Stand-in for ZEGO LiveRoom's ZegoLiveRoom: rooms live in this process only and carry no media
// (preview, AV config, mic and camera settings are accepted and change nothing).
// Calls succeed in order and the callbacks come on the main thread: init, login (with the streams
// that other members of the same room publish), publish and play state 0, room messages delivered
// to the other members of the room, stream added/deleted events when a member publishes or stops.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {
    private static final int STREAM_ADDED = 2001;
    private static final int STREAM_DELETED = 2002;

    /** Members of each room, by room id. */
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String userID = "";
    private static String userName = "";
    private static long lastMessageID;

    private boolean initialized;
    private String roomID;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    /** Published stream per channel. */
    private final Map<Integer, ZegoStreamInfo> published = new HashMap<>();
    private final Set<String> playing = new HashSet<>();

    public static boolean setUser(String id, String name) {
        userID = id;
        userName = name;
        return true;
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        initialized = true;
        // appID and appSign are never checked, so init always reports 0; ZEGO's SDK reports a
        // non-zero code when they are rejected.
        MAIN.post(() -> callback.onInitSDK(0));
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public boolean setAppOrientation(int orientation, int channel) {
        return initialized;
    }

    public boolean setLatencyMode(int mode) {
        return initialized;
    }

    /**
     * Both flags are ignored: any role may create a room here and user-state updates never come,
     * while in ZEGO's SDK an audience cannot create a room when audienceCreateRoom is false.
     */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    public boolean setVideoMirrorMode(int mode, int channel) {
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config, int channel) {
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    /**
     * Joins the room and reports the streams its other members publish. Fails with -1 before
     * initSDK.
     */
    public boolean loginRoom(String room, int role, IZegoLoginCompletionCallback callback) {
        if (!initialized) {
            MAIN.post(() -> callback.onLoginCompletion(-1, new ZegoStreamInfo[0]));
            return false;
        }
        logoutRoom();
        roomID = room;
        List<ZegoLiveRoom> members = ROOMS.get(room);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(room, members);
        }
        List<ZegoStreamInfo> streams = new ArrayList<>();
        for (ZegoLiveRoom member : members) {
            streams.addAll(member.published.values());
        }
        members.add(this);
        ZegoStreamInfo[] streamList = streams.toArray(new ZegoStreamInfo[0]);
        MAIN.post(() -> callback.onLoginCompletion(0, streamList));
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return true;
        }
        for (Integer channel : new ArrayList<>(published.keySet())) {
            stopPublishing(channel);
        }
        playing.clear();
        List<ZegoLiveRoom> members = ROOMS.get(roomID);
        if (members != null) {
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(roomID);
            }
        }
        roomID = null;
        return true;
    }

    public boolean setPreviewView(View view, int channel) {
        return true;
    }

    public boolean setPreviewViewMode(int mode, int channel) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview(int channel) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean muteVideoPublish(boolean mute) {
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        return startPublishing2(streamID, title, flag, 0);
    }

    /**
     * Publishes on the channel: the publisher callback gets state 0 and the other members of the
     * room get the stream as added. Fails outside a room.
     */
    public boolean startPublishing2(String streamID, String title, int flag, int channel) {
        if (roomID == null || streamID == null) {
            return false;
        }
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = userID;
        info.userName = userName;
        published.put(channel, info);
        String room = roomID;
        MAIN.post(() -> {
            if (publisherCallback != null) {
                HashMap<String, Object> streamInfo = new HashMap<>();
                streamInfo.put("streamID", streamID);
                publisherCallback.onPublishStateUpdate(0, streamID, streamInfo);
            }
        });
        notifyOthers(room, STREAM_ADDED, info);
        return true;
    }

    public boolean stopPublishing(int channel) {
        ZegoStreamInfo info = published.remove(channel);
        if (info != null && roomID != null) {
            notifyOthers(roomID, STREAM_DELETED, info);
        }
        return true;
    }

    public boolean startPlayingStream(String streamID, View view) {
        return startPlayingStream(streamID, view, null);
    }

    /**
     * Plays nothing but reports state 0 for the stream to the player callback. Fails outside a
     * room.
     */
    public boolean startPlayingStream(String streamID, View view, ZegoStreamExtraPlayInfo extraInfo) {
        if (roomID == null || streamID == null) {
            return false;
        }
        // Any id is taken, even one that no member publishes, and state 0 follows; ZEGO's SDK
        // reports a non-zero state for a stream it cannot play.
        playing.add(streamID);
        MAIN.post(() -> {
            if (playing.contains(streamID) && playerCallback != null) {
                playerCallback.onPlayStateUpdate(0, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return streamID != null && playing.remove(streamID);
    }

    /**
     * Delivers the message to the other members of the room, then reports success to the sender.
     * Returns false outside a room.
     */
    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        String room = roomID;
        long messageID = ++lastMessageID;
        // type and category are not put in the message, so receivers never see them, unlike ZEGO's
        // receivers.
        ZegoRoomMessage message = new ZegoRoomMessage();
        message.fromUserID = userID;
        message.fromUserName = userName;
        message.messageID = messageID;
        message.content = content;
        for (ZegoLiveRoom member : others(room)) {
            MAIN.post(() -> {
                if (room.equals(member.roomID) && member.imCallback != null) {
                    member.imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{message});
                }
            });
        }
        MAIN.post(() -> {
            if (callback != null) {
                callback.onSendRoomMessage(0, room, messageID);
            }
        });
        return true;
    }

    private List<ZegoLiveRoom> others(String room) {
        List<ZegoLiveRoom> others = new ArrayList<>();
        List<ZegoLiveRoom> members = ROOMS.get(room);
        if (members != null) {
            for (ZegoLiveRoom member : members) {
                if (member != this) {
                    others.add(member);
                }
            }
        }
        return others;
    }

    private void notifyOthers(String room, int type, ZegoStreamInfo info) {
        for (ZegoLiveRoom member : others(room)) {
            MAIN.post(() -> {
                if (room.equals(member.roomID) && member.roomCallback != null) {
                    member.roomCallback.onStreamUpdated(type, new ZegoStreamInfo[]{info}, room);
                }
            });
        }
    }
}
