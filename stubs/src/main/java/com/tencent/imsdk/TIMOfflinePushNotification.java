// Stands in for the Tencent IM SDK: a push about a message that came while the app was away;
// doNotify shows it as a system notification.
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class TIMOfflinePushNotification {
    private final TIMConversationType conversationType;
    private final String conversationId;
    private final String title;
    private final String content;

    public TIMOfflinePushNotification(TIMConversationType conversationType, String conversationId, String title, String content) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.title = title;
        this.content = content;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), "im", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId(context.getPackageName());
        }
        manager.notify(conversationId != null ? conversationId.hashCode() : 0, builder.build());
    }
}
