/*
 * Shows one custom-layout download notification per id. Each posted Notification is kept in a map
 * keyed by that id, so later progress calls can change its views and post it again under the same
 * id. showNotification must run before updateProgress, and cancel forgets the id. Progress updates
 * for an id that was never shown, or was already cancelled, are ignored.
 */
package cn.zenmedor.ipad.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {

	/**
	 * Maps each notify id to the Notification posted for it; updateProgress changes the
	 * contentView held here and posts it again.
	 */
	private Map<Integer, Notification> map = null;

	private Context mContext;

	public NotificationUtil(Context mContext) {
		this.mContext = mContext;
		manager = (NotificationManager) this.mContext
				.getSystemService(this.mContext.NOTIFICATION_SERVICE);
		// NOtification manager
		map = new HashMap<Integer, Notification>();
	}

	private NotificationManager manager;

	// 显示一个通知栏通知
	public void showNotification(int notifyId) {
		// A repeated id is ignored, so calling this again neither reposts the notification nor
		// resets its progress bar.
		if (!map.containsKey(notifyId)) {
			Notification notification = new Notification();
			// Set the icon, scrolling text and timestamp
			notification.tickerText = "开始下载xx文件";
			notification.when = System.currentTimeMillis();
			notification.icon = R.drawable.ic_tx_log;
			// FLAG_AUTO_CANCEL dismisses the notification when it is tapped, but the map entry
			// stays until cancel is called.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			Intent mIntent = new Intent(mContext, MainActivity.class);

			PendingIntent mPendingIntent = PendingIntent.getActivity(mContext,
					0, mIntent, 0);
			notification.contentIntent = mPendingIntent;

			// 层次布局
			RemoteViews contentView = new RemoteViews(
					mContext.getPackageName(), R.layout.notification_contentview);

			// 跳转到任务栏

			Intent headIntent = new Intent(mContext, MainActivity.class);
			contentView.setOnClickPendingIntent(R.id.pause, PendingIntent
					.getActivity(mContext, 0, mIntent, 0));


			Intent homeIntent = new Intent(mContext, MainActivity.class);
			contentView.setOnClickPendingIntent(R.id.cancel, PendingIntent
					.getActivity(mContext, 0, mIntent, 0));


			notification.contentView = contentView;
			// The notification is posted first and only then recorded, so updateProgress can find
			// it by the same id.
			manager.notify(notifyId, notification);
			map.put(notifyId, notification);
		}

	}

	// 取消通知
	public void cancel(int notifyId) {
		// Removing the entry lets a later showNotification with the same id build a fresh
		// notification instead of being skipped.
		manager.cancel(notifyId);
		map.remove(notifyId);
	}

	// 刷新通知进度
	public void updateProgress(int notifyId, int value) {
		Notification notification = map.get(notifyId);
		if (notification != null) {
			// The bar's maximum is fixed at 100, so value is a percentage: 45 fills 45 of 100.
			// Posting with the same id replaces the shown notification.
			notification.contentView.setProgressBar(R.id.pBar, 100, value, false);
			manager.notify(notifyId, notification);
		}
	}
}
