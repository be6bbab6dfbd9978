/*
 * Turns incoming online IM messages into alerts for the user. After init registers the singleton
 * with MessageEvent, each TIMMessage reaching update goes through pushMessageNotify. That method
 * first acts on officer messages that force a logout and on custom notices, then applies a 500 ms
 * throttle and the mute preferences. Finally it posts a system notification when the app is in the
 * background, or plays a sound and vibration when it is in the foreground. All system
 * notifications share one fixed id, so a new one replaces the shown one and reset removes it.
 * doOfflineNotify applies the same mute preferences to offline pushes before letting the SDK post
 * them.
 */
package cn.zenmedor.ipad.im.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistClassChangeMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistExitSystemMessage;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.ui.widget.NotifyBannerDialog;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeEvent;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.Foreground;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PrefUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushNotification;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class IMPushUtil implements Observer {
    private static final String TAG = "IMPushUtil";
    private static IMPushUtil instance;
    /**
     * Lazily creates the single instance; being a synchronized static method, concurrent first
     * calls still end up sharing one object.
     */
    public static synchronized IMPushUtil getInstance() {
        if (instance == null) instance = new IMPushUtil();
        return instance;
    }

    /**
     * The same id is used in showSystemNotify and reset, so notifications never stack: each new
     * message overwrites the previous one.
     */
    private final int pushId = 1;

    private IMPushUtil() {
    }

    /**
     * Until this runs, update is never called and no alerts appear; a second call adds nothing,
     * because Observable ignores an observer already in its set.
     */
    public void init() {
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other observables, and arguments that are null or not a TIMMessage,
        // are ignored.
        if (o instanceof MessageEvent && arg != null && (arg instanceof TIMMessage)){
            pushMessageNotify((TIMMessage) arg);
        }
    }
    private NotifyBannerDialog notifyBannerDialog;

    /**
     * Time in milliseconds of the last message that passed the throttle; it starts at 0, so the
     * first message always passes. For example, messages at 1000, 1300 and 1600 ms: 1000 sets the
     * time, 1300 returns (300 < 500), 1600 passes.
     */
    private static long LAST_NOTIFY_TIME;
    /**
     * 收到在线消息，通知条处理
     * @param msg 消息数据体
     */
    private void pushMessageNotify(TIMMessage msg) {
        IMMessage imMessage = null;
        if(msg != null){
            // The parsed message is used only for the officer and notice checks below; the alert
            // path works on the raw TIMMessage.
            imMessage = IMMessageFactory.getMessage(msg);
            // This handling runs before the throttle, so a logout command or notice is acted on
            // even when the alert itself is throttled away.
            if(SystemOfficer.isZenmeDorOfficer(msg.getSender())){
                if(imMessage instanceof IMUArtistExitSystemMessage || imMessage instanceof IMUArtistClassChangeMessage){
                    // An exit or class-change message from the officer account ends the session:
                    // all activities close, the member stored with state 1 is logged out if
                    // present, and LoginActivity is opened with extra TAG set to 10002.
                    ActivityStack. finish();
                    Member member = new DBplayer<>(BasicApplication.getContext(),
                            Member.class).queryByState(1);
                    Logout logout = new Logout();
                    if (member != null) {
                        logout.logoutOnly(BasicApplication.getContext(), member, true);
                    }
                    Intent intent = new Intent();
                    intent.setClass(BasicApplication.getContext(), LoginActivity.class);
                    // Required because the activity is started from the application context rather
                    // than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("TAG", 10002);
                    BasicApplication.getContext().getApplicationContext().startActivity(intent);
                }
            }else{
                if(imMessage instanceof IMCustomNoticeMessage){
                    // Custom notice messages from any non-officer sender are broadcast so screens
                    // subscribed to NoticeEvent can refresh.
                    EventBus.getDefault().post(new NoticeEvent((IMCustomNoticeMessage) imMessage));
                }
            }
        }

        //500ms内只提醒一次
        if (System.currentTimeMillis() - LAST_NOTIFY_TIME < 500) return;
        // The time is recorded before the filters below, so a message that is later muted still
        // uses up the 500 ms window.
        LAST_NOTIFY_TIME = System.currentTimeMillis();

        /**判断是否需要关闭前台通知的场景:
         * 1. 消息为空
         * 2. 会话类型：群组和C2C之外
         * 3. 消息是自己发送的
         * 4. 勿扰模式接受敖消息
         * 以上场景满足其中之一，都无需进行前台通知
         */
        if (msg == null
                || !(msg.getConversation().getType() == TIMConversationType.Group
                || msg.getConversation().getType() == TIMConversationType.C2C)
                || msg.isSelf()
                || msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {

            // Only Group and C2C messages from others without the no-notify receive flag go on; a
            // null message also ends here.
            return;
        }

        //是否接收了新消息通知
        if (!PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify", true)) return;

        //单聊消息免打扰
        if(msg.getConversation().getType() == TIMConversationType.C2C){
            // Private chats from system officer accounts are silent unless the account is also a
            // notify officer; other senders can be muted one by one through the preference
            // "MEMBER_DISTURB_" plus the sender id, which defaults to not muted.
            String sender = msg.getSender();
            if(SystemOfficer.isSystemOfficer(sender) && !SystemOfficer.isNotifyOfficer(sender))return;
            boolean memberNotNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "MEMBER_DISTURB_" + sender,false);
            if (memberNotNotify) return;
        }

        //群消息免打扰
        if(msg.getConversation().getType() == TIMConversationType.Group){
            // The global group switch (default on) is checked first; then each group can be muted
            // through "GROUP_DISTURB_" plus the group id.
            if(!PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_group", true)
                    && msg.getConversation().getType() == TIMConversationType.Group) return;
            String groupId = msg.getConversation().getPeer();
            boolean groupNotNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "GROUP_DISTURB_" + groupId,false);
            if (groupNotNotify) return;
        }

        //后台时发系统通知，前台时应用内提醒
        boolean isForeground = Foreground.getInstance().isForeground();
        // In the background the user needs a visible notification; in the foreground only sound
        // and vibration are given.
        if (!isForeground) {
            showSystemNotify(msg);
        }else{
            showApplicationNotify(msg);
        }
    }

    private void showApplicationNotify(TIMMessage msg){
        // IMNotifySwitch can turn off all in-app alerts, for example while a chat screen is open.
        if(IMNotifySwitch.isNotNotifyActivity())return;

        //消息提示音
        if (PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_sound", true)) {
            // The sound plays only while the device is interactive, so a message arriving with the
            // screen off makes no noise.
            PowerManager pm = (PowerManager) BasicApplication.getContext().getSystemService(Context.POWER_SERVICE);
            //仅在亮屏时播放提示音
            if (pm != null && pm.isInteractive()) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // MediaPlayer.create returns null when the player cannot be prepared; each player
                // releases itself in onCompletion, so repeated alerts do not leak players.
                MediaPlayer mediaPlayer = MediaPlayer.create(BasicApplication.getContext(), uri);
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if (player != null) {
                                player.release();
                            }
                        }
                    });
                    mediaPlayer.start();
                }
            }
        }

        //消息震动
        if (PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_shake", true)) {
            Vibrator vibrator = (Vibrator) BasicApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Pattern: start at once, vibrate 100 ms, pause 300 ms, vibrate 100 ms; -1 means
                // play once without repeating.
                vibrator.vibrate(new long[]{0, 100, 300, 100}, -1);
            }
        }
    }
    private void showSystemNotify(TIMMessage msg) {
        IMMessage imMessage = IMMessageFactory.getMessage(msg);
        if(imMessage == null)return;
        String sender = imMessage.getSender(), content = imMessage.getSummary();

        TIMConversation conversation = msg.getConversation();
        TIMConversationType type = conversation.getType();
        String title = "消息";
        String contentText = "您有一条新消息";
        // For groups the title is the group name and the text is prefixed by the sender's group
        // name card, else the sender's nickname, else the raw sender id. For C2C the title is the
        // sender id. The defaults set above apply only to other conversation types.
        if (type == TIMConversationType.Group) {
            String groupId = conversation.getPeer();
            title = GroupInfo.getInstance().getGroupName(groupId);
            //获取当前会话昵称
            TIMGroupMemberInfo senderProfile = msg.getSenderGroupMemberProfile();
            if (senderProfile != null && !TextUtils.isEmpty(senderProfile.getNameCard())) {
                contentText = senderProfile.getNameCard() + " : " + imMessage.getSummary();
            } else if (!TextUtils.isEmpty(msg.getSender()) && !TextUtils.isEmpty(msg.getSenderNickname())) {
                contentText = msg.getSenderNickname() + " : " + imMessage.getSummary();
            } else {
                contentText = msg.getSender() + " : " + imMessage.getSummary();
            }
        } else if (type == TIMConversationType.C2C) {
            title = imMessage.getSender();
            contentText = imMessage.getSummary();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BasicApplication.getContext());
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.icon_extra_type_system);
        builder.setContentTitle(title);//标题
        builder.setContentText(contentText);//内容
        //提示声音
        if (!PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_sound", true)) builder.setSound(null);
        else builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        //震动
        if (!PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_shake", true)) builder.setVibrate(null);
        else builder.setVibrate(new long[]{0, 100, 300, 100});
        // Tapping the notification opens the app's launcher activity; autoCancel removes the
        // notification on tap.
        Intent offlineIntent = BasicApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(BasicApplication.getContext().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(BasicApplication.getContext(), 0, offlineIntent, 0);
        builder.setContentIntent(pendingIntent);
        // The channel id is the package name, matching the channel created below on Android O and
        // later; creating a channel that already exists is allowed, so repeating this for each
        // message is harmless.
        builder.setChannelId(BasicApplication.getContext().getPackageName());
        NotificationManager manager = (NotificationManager) BasicApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    BasicApplication.getContext().getPackageName(), TAG, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        if ((manager != null)) {
            manager.notify(pushId, builder.build());
        }
    }

    /**
     * 重置，清除正在显示的通知
     */
    public void reset() {
        // Removes the single notification posted by showSystemNotify, using the shared pushId.
        NotificationManager manager = (NotificationManager) BasicApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(pushId);
        }
    }

    /**
     * Static entry point for offline pushes. It uses the same preference keys as the online path,
     * but keys them by the push's conversation id, has no throttle and no officer logout, and
     * posts under the notificationId supplied by the caller through the SDK.
     */
    public static void doOfflineNotify(Context context, int notificationId, TIMOfflinePushNotification timOfflinePushNotification) {
        if (!PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify", true))
            return;

        if(timOfflinePushNotification.getConversationType() == TIMConversationType.C2C){
            // In a C2C conversation the conversation id is the peer's id, so it serves as the
            // sender for the officer and per-member mute checks.
            if(SystemOfficer.isSystemOfficer(timOfflinePushNotification.getConversationId())
                    && !SystemOfficer.isNotifyOfficer(timOfflinePushNotification.getConversationId()))
                return;
            boolean memberNotNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "MEMBER_DISTURB_" + timOfflinePushNotification.getConversationId(),false);
            if (memberNotNotify) return;
        }

        //群消息免打扰
        if(timOfflinePushNotification.getConversationType() == TIMConversationType.Group){
            if (!PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_group", true)) return;
            boolean groupNotNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "GROUP_DISTURB_" + timOfflinePushNotification.getConversationId(),false);
            if (groupNotNotify) return;
        }
        timOfflinePushNotification.doNotify(context, notificationId);
    }
}
