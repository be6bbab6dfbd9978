/*
 * Builds absolute file and folder paths on external storage for the app's pictures, videos,
 * recordings, icons and update package, and answers quick questions about the network, screen
 * width and soft keyboard. Each path getter first calls checkSdCard and returns null when storage
 * isn't mounted; otherwise it appends one of the static relative paths, all built on PIC_ROOT_PATH
 * or UPDATE_APK, to the external storage directory. The getters only build strings and create no
 * folders. The three network checks share getNetworkInfo and read the active connection at call
 * time, with nothing cached.
 */
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;

public class CommonUtils {

	/**
	 * Each relative path below begins with this root and is appended straight to the external
	 * storage directory, which has no trailing slash, so the leading slash supplies the separator.
	 * The derived fields are computed once when the class loads, so assigning a new root later
	 * leaves them unchanged.
	 */
	public static String PIC_ROOT_PATH = "/.zenmedor/";

	public static String PIC_BOOK_PATH = PIC_ROOT_PATH + "book";

	public static String PIC_ABBR_PATH = PIC_ROOT_PATH + "abbr";

	public static String PIC_MULTI_3D_PATH = PIC_ROOT_PATH + "multi3d";

	public static String PIC_PICTURE_PATH = PIC_ROOT_PATH + "picture";

	public static String PIC_WORK_PATH = PIC_ROOT_PATH + "work";

	public static String PIC_VIDEO_PATH = PIC_ROOT_PATH + "video";

	public static String PIC_SPX_PATH = PIC_ROOT_PATH + "mp3";

	public static String PIC_TEMP_PATH = PIC_ROOT_PATH + "temp";

	/**
	 * Equal to the root itself, trailing slash included, so getAllPath yields a folder path ending
	 * in a separator, e.g. "<storage>/.zenmedor/".
	 */
	public static String PIC_ALL_PATH = PIC_ROOT_PATH + "";

	/**
	 * Lies under "zenmedor" without the leading dot, so this file sits outside the root used by the
	 * other paths.
	 */
	public static String UPDATE_APK = "/zenmedor/cn.zenmedor.ipad.apk";

	//教师->作业的文件夹
	public static String DOWN_TEA_WORK_PIC = PIC_ROOT_PATH + "homework";
	//录制视频保存
	public static String RECORD_VIDEO = PIC_ROOT_PATH + "recode/video";
	//视频临时图片
	public static String PIC_VIDEO_TEMP = PIC_ROOT_PATH + "temp/video_temp.jpg";
	//头像
	public static String PIC_ICON = PIC_ROOT_PATH + "icon";
	//画本图片保存
	public static String PIC_SINGLE_BOOK_PATH = PIC_ROOT_PATH + "singlebsheet";
	//看图说话
	public static String PIC_SINGLE_COURESE_PATH = PIC_ROOT_PATH + "courese";

	/**
	 * Used by getOtherPath, which adds a trailing separator, giving "<storage>/.zenmedor/other/".
	 */
	public static String PIC_SINGLE_OTHER_PATH = PIC_ROOT_PATH + "other";
	//家长上传-老师查看的作业图片
	public static String PIC_SINGLE_HOMEWWORK_PIC = PIC_ROOT_PATH + "singlework";
	//分享图片
	public static String PIC_SINGLE_SHARE_PATH = PIC_ROOT_PATH + "singleshare";
	

	/**
	 * 是否联网
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// getNetworkInfo yields null when no network is active, and that counts as unavailable
		// here rather than raising an error.
		NetworkInfo info = getNetworkInfo(context);
		return info != null ? info.isAvailable() : false;
	}

	/**
	 * 是否是wifi连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// Checks only the type of the active network, not isAvailable, so an active Wi-Fi link
		// returns true by type alone.
		return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * 是否是数据流量
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobile(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return (info != null && (info.getType() == ConnectivityManager.TYPE_MOBILE));
	}

	/**
	 * Asks the connectivity service afresh on each call; getActiveNetworkInfo returns null when
	 * there is no default network, so each caller checks for null.
	 */
	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * 判断是否有SD卡
	 * 
	 * @return
	 */
	public static boolean checkSdCard() {
		// Only the fully mounted state counts: a read-only mount or a removed card returns false,
		// and the path getters then return null.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 *  录制视频
	 * @return
	 */
	public static String getRecordVideo(){
		if(checkSdCard()){
			// Ends with a separator, e.g. "<storage>/.zenmedor/recode/video/", so a file name can
			// be appended directly.
			return Environment.getExternalStorageDirectory() +RECORD_VIDEO+File.separator;
		}else{
			return null;
		}
	}
	/**
	 * 获得画本图片路径.
	 * 
	 * @return
	 */
	public static String getBookPath() {
		String book;
		if (checkSdCard()) {
			// No trailing separator here, e.g. "<storage>/.zenmedor/book", so callers must add one
			// before a file name. getPicPath, getSPXPath, getTempPath and getAllPath's sibling
			// paths built from other names differ in this respect.
			book = Environment.getExternalStorageDirectory() + PIC_BOOK_PATH;
		} else {
			book = null;
		}
		return book;
	}

	/**
	 * 获得宝贝展示图片路径.
	 * 
	 * @return
	 */
	public static String getPicPath() {
		String work;
		if (checkSdCard()) {
			work = Environment.getExternalStorageDirectory() + PIC_PICTURE_PATH;
		} else {
			work = null;
		}
		return work;
	}
	
	

	/**
	 * 获得作品图片路径.
	 * 
	 * @return
	 */
	public static String getWorkPath() {
		String work;
		if (checkSdCard()) {
			// Trailing separator included, e.g. "<storage>/.zenmedor/work/".
			work = Environment.getExternalStorageDirectory() + PIC_WORK_PATH + File.separator;
		} else {
			work = null;
		}
		return work;
	}
	
	/**
	 * 作业头像
	 * @return
	 */
	public static String getPicIconPath(){
		if (checkSdCard()) {
			return Environment.getExternalStorageDirectory() + PIC_ICON + File.separator;
		} else {
			return null;
		}
	}
	
	/**
	 * 画本图片
	 * @return
	 */
	public static String getBookSinglePath() {
		String work;
		if (checkSdCard()) {
			work = Environment.getExternalStorageDirectory() + PIC_SINGLE_BOOK_PATH + File.separator;
		} else {
			work = null;
		}
		return work;
	}
	
	/**
	 * 家长查看老师布置的作业图片
	 * @return
	 */
	public static String getPicSingleHomewworkPic() {
		String work;
		if (checkSdCard()) {
			work = Environment.getExternalStorageDirectory() + PIC_SINGLE_HOMEWWORK_PIC + File.separator;
		} else {
			work = null;
		}
		return work;
	}
	
	/**
	 * 看图说话所需要的图片
	 * @return
	 */
	public static String getCourseSinglePath() {
		String work;
		if (checkSdCard()) {
			work = Environment.getExternalStorageDirectory() + PIC_SINGLE_COURESE_PATH + File.separator;
		} else {
			work = null;
		}
		return work;
	}
	
	/**
	 * 分享图片的路径
	 * @return
	 */
	public static String getShareSinglePath() {
		String work;
		if (checkSdCard()) {
			work = Environment.getExternalStorageDirectory() + PIC_SINGLE_SHARE_PATH + File.separator;
		} else {
			work = null;
		}
		return work;
	}
	
	public static String getOtherPath() {
		String work;
		if (checkSdCard()) {
			work = Environment.getExternalStorageDirectory() + PIC_SINGLE_OTHER_PATH + File.separator;
		} else {
			work = null;
		}
		return work;
	}

	/**
	 * 获得老师回复作业保存图片的路径
	 * 
	 * @return
	 */
	public static String getHomeWorkPath() {
		String image;
		if (checkSdCard()) {
			// Builds "<storage>/.zenmedor/homework/" by joining the storage directory, the
			// relative path and a separator; the folder itself is not created.
			image = Environment.getExternalStorageDirectory()
					+ DOWN_TEA_WORK_PIC + File.separator;
		} else {
			image = null;
		}
		return image;
	}

	/**
	 * 获得录音路径.
	 * 
	 * @return
	 */
	public static String getSPXPath() {
		String spx;
		if (checkSdCard()) {
			spx = Environment.getExternalStorageDirectory() + PIC_SPX_PATH;
		} else {
			spx = null;
		}
		return spx;
	}

	/**
	 * 获得Apk的路径.
	 * 
	 * @return
	 */
	public static String getApkPath() {
		String video;
		if (checkSdCard()) {
			// Returns a full file path rather than a folder, e.g.
			// "<storage>/zenmedor/cn.zenmedor.ipad.apk".
			video = Environment.getExternalStorageDirectory() + UPDATE_APK;
		} else {
			video = null;
		}
		return video;
	}

	/**
	 * 获得视频缩略图的路径.
	 * 
	 * @return
	 */
	public static String getVideoTempPicPath() {
		String all_temp_path;
		if (checkSdCard()) {
			// Also a file path: the fixed name video_temp.jpg inside the folder that getTempPath
			// returns, so each call names the same file and a thumbnail written there replaces the
			// previous one.
			all_temp_path = Environment.getExternalStorageDirectory()
					+ PIC_VIDEO_TEMP;
		} else {
			all_temp_path = null;
		}
		return all_temp_path;
	}

	public static String getAllPath() {
		String all_temp_path;
		if (checkSdCard()) {
			all_temp_path = Environment.getExternalStorageDirectory()
					+ PIC_ALL_PATH;
		} else {
			all_temp_path = null;
		}
		return all_temp_path;
	}

	public static String getTempPath() {
		String temp_path;
		if (checkSdCard()) {
			temp_path = Environment.getExternalStorageDirectory()
					+ PIC_TEMP_PATH;
		} else {
			temp_path = null;
		}
		return temp_path;
	}

	/**
	 * 获取窗口的宽度
	 * 
	 * @param activity
	 *            Activity
	 * @return 窗口的宽度(pixel)
	 */
	public final static int getWindowsWidth(Activity activity) {
		int widthPixels;
		// With no activity the width falls back to 1080 pixels, so callers get a number rather
		// than an exception.
		if (activity != null) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			widthPixels = dm.widthPixels;
		} else {
			widthPixels = 1080;
		}
		return widthPixels;
	}

	/**
	 * Description:关闭键盘
	 * 
	 * @Param: Activity
	 */
	public final static void getCloseSoftInput(Activity activity) {
		// The activity is dereferenced before any check, so it must not be null. Hiding uses the
		// token of the window's decor view, so no particular focused view has to be found; flag 0
		// adds no extra conditions.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	private static void createFile(String filePath) {

		// 文件是否已经存在
		File file = new File(filePath);
		// An existing file is left untouched, so repeated calls with the same path do nothing.
		if (file.exists()) {

			return;
		}

		try {
			// createNewFile makes no parent folders; when they are missing the IOException is only
			// printed and the method returns normally, so a caller can't tell creation failed.
			file.createNewFile();

		} catch (IOException e) {
			e.printStackTrace();

		}

	}
}
