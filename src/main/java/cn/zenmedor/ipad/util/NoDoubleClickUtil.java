/*
 * Debounces clicks with a 500 ms window, either globally or per view id.
 */
package cn.zenmedor.ipad.util;

import android.util.LruCache;

public class NoDoubleClickUtil {
	private static long lastClickTime;
	private static final long SPACE_TIME = 500;
	/**
	 * Remembers only five view ids; an evicted id's next click counts as a first click.
	 */
	private static LruCache<Integer,Long> timeLruCache = new LruCache<>(5);

	public static void initLastClickTime(){
		lastClickTime = 0;
	}

	public synchronized static boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		boolean isDoubleClick;
		if (currentTime - lastClickTime <= SPACE_TIME) {
			isDoubleClick = true;
		}else{
			isDoubleClick = false;
		}
		// The time is stored even for a rejected click, so with taps at 0, 400 and 800 ms, every
		// tap after the first counts as a double click.
		lastClickTime = currentTime;
		return isDoubleClick;
	}

	public synchronized static boolean isDoubleClick(int viewId) {
		long currentTime = System.currentTimeMillis();
		boolean isDoubleClick;
		//没有记录时按0处理
		long preClickTime = timeLruCache.get(viewId) == null ? 0 : timeLruCache.get(viewId);
		if (currentTime - preClickTime <= SPACE_TIME) {
			isDoubleClick = true;
		}else{
			isDoubleClick = false;
		}
		timeLruCache.put(viewId,currentTime);
		return isDoubleClick;
	}
}
