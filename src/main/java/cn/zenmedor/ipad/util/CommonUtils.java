/*
 * Builds the storage paths the app uses for books, pictures, videos, works, cloud files, audio, 3D
 * images, temp files and the update package, and answers simple network and keyboard questions.
 * Every path getter first asks checkSdCard and returns null when external storage is not mounted.
 * Most getters pass a relative folder to getExternalFilesDir, which resolves it inside the app's
 * own external files area and creates it if needed. The "Old"/"V1" getters and
 * getCompressVideoPath instead append the same relative folder to the shared external storage root
 * as plain text and create nothing. Some results end with a separator and some do not, so callers
 * must match each getter.
 */
package cn.zenmedor.ipad.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import java.io.File;
import java.io.IOException;

public class CommonUtils {

    /**
     * 判断当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // getNetworkInfo gives null when no network is active, and that case falls through to
        // false.
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 判断Wifi是否可用
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // Only the active network's type is compared, so an active network of any other type makes
        // both isWifi and isMobile return false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断当前是否是运营商的网络 3g 2g
     *
     * @param context
     * @return
     */
    public static boolean isMobile(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 获取当前网络信息
     *
     * @param context
     * @return
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is the network the system currently routes through, or null when there is none.
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 检查是否存在SDCard
     *
     * @return
     */
    public static boolean checkSdCard() {
        // Only the exact mounted state counts, so a read-only mount, a removed card or any other
        // state returns false, and every path getter then returns null.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The leading and trailing slashes let the "Old"/"V1" getters append this directly to the
     * storage root. For example, root + PIC_PICTURE_PATH gives "<root>/.zenmedor/picture".
     */
    public static String PIC_ROOT_PATH = "/.zenmedor/";

    public static String getVideoPath(Video video) {
        if (checkSdCard()) {
            // Each video gets its own folder named by its id. For id 42 the result ends in
            // "/.zenmedor/video/42/".
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_VIDEO_PATH + File.separator + video.getId()).getAbsolutePath() + File.separator;
        }
        // Callers get null, not a fallback path, whenever storage is not mounted.
        return null;
    }

    public static String getBookPath(Goods goods) {
        if (checkSdCard()) {
            // The goods name is used as a folder name as it stands. For "Sketch" the result ends
            // in "/.zenmedor/book/Sketch/".
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_BOOK_PATH + File.separator + goods.getName()).getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * 获取录制视频的路径
     *
     * @return
     */
    public static String getRecordVideo() {
        if (checkSdCard()) {
            // RECORD_VIDEO is ".zenmedor/recode/video", a different folder from the
            // PIC_TEMP_RECORD_VIDEO one that getRecordVideoPath returns.
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(RECORD_VIDEO).getAbsolutePath();
        }
        return null;
    }

    /****************************** 教材路径 *****************************/
    public static String PIC_BOOK_PATH = PIC_ROOT_PATH + "book";


    /**
     * Unlike the Goods overload, this result has no trailing separator, so callers must add one
     * before a file name.
     */
    public static String getBookPath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_BOOK_PATH).getAbsolutePath();
        }
        return null;
    }

    /**
     * 设备外照片
     */
    public static String PIC_PICTURE_PATH = PIC_ROOT_PATH + "picture";

    public static String getPicPath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_PICTURE_PATH).getAbsolutePath();
        }
        return null;
    }

    /**
     * 设备外照片
     */
    public static String getPicPathV1() {
        if (checkSdCard()) {
            // The path is only joined as text, so the folder may not exist, and the result has no
            // trailing separator.
            return Environment.getExternalStorageDirectory() + PIC_PICTURE_PATH;
        }
        return null;
    }


    /********************************* 公共部分 *********************************/
    public static String PIC_ABBR_PATH = PIC_ROOT_PATH + "abbr";//缩略图
    /**
     * These fields are plain static strings computed once at class load, so reassigning
     * PIC_ROOT_PATH later does not move any of them.
     */
    public static String PIC_MULTI_3D_PATH = PIC_ROOT_PATH + "multi3d";//多角度的3D
    public static String PIC_WORK_PATH = PIC_ROOT_PATH + "work";
    public static String CLOUD_FILE_PATH = PIC_ROOT_PATH + "cloud-file";
    public static String PIC_VIDEO_PATH = PIC_ROOT_PATH + "video";
    public static String PIC_SPX_PATH = PIC_ROOT_PATH + "mp3";
    public static String PIC_TEMP_PATH = PIC_ROOT_PATH + "temp";
    public static String PIC_TEMP_RECORD_VIDEO = PIC_ROOT_PATH + "recordVideo";//录制视频
    public static String PIC_TEMP_COMPRESS_VIDEO = PIC_ROOT_PATH + "compressVideo";//压缩视频

    public static String getRecordVideoPath() {
        if (CommonUtils.checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_TEMP_RECORD_VIDEO).getAbsolutePath();
        }
        return null;
    }

    public static String getCompressVideoPath() {
        if (CommonUtils.checkSdCard()) {
            // Unlike getRecordVideoPath, this uses the shared storage root, so the folder is not
            // created here and the result has no trailing separator.
            return Environment.getExternalStorageDirectory() + PIC_TEMP_COMPRESS_VIDEO;
        }
        return null;
    }

    /**
     * 绘画作品路径,没有关联学生
     *
     * @return
     */
    public static String getWorkPath() {
        if (CommonUtils.checkSdCard()) {
            // The trailing separator lets callers append a file name directly.
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_WORK_PATH).getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * 绘画作品路径,没有关联学生
     *
     * @return
     */
    public static String getWorkPathV1() {
        if (CommonUtils.checkSdCard()) {
            // Same relative folder as getWorkPath, but under the shared storage root and not
            // created here.
            return Environment.getExternalStorageDirectory() + PIC_WORK_PATH + File.separator;
        }
        return null;
    }

    /**
     * 云文件路径
     */
    public static String getCloudPath() {
        if (CommonUtils.checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(CLOUD_FILE_PATH).getAbsolutePath();
        }
        return null;
    }


    /********************************* 单点登录的图片存放路径 ********************************************/
    public static String PIC_SINGLE_BOOK_PATH = PIC_ROOT_PATH + "singlebsheet";
    public static String PIC_SINGLE_COURESE_PATH = PIC_ROOT_PATH + "courese";
    public static String PIC_SINGLE_OTHER_PATH = PIC_ROOT_PATH + "other";

    public static String PIC_SINGLE_HOMEWWORK_PIC = PIC_ROOT_PATH + "singlework";//存放老师下发的作品图片

    public static String PIC_SINGLE_SHARE_PATH = PIC_ROOT_PATH + "singleshare";

    public static String UPDATE_APK = "/zenmedor/cn.zenmedor.ipad.apk";
    public static String DOWN_TEA_WORK_PIC = PIC_ROOT_PATH + "homework";//存放老师下发的作品图片

    /**
     * Two levels are nested here, and getExternalFilesDir creates both when getRecordVideo is
     * called.
     */
    public static String RECORD_VIDEO = PIC_ROOT_PATH + "recode/video";

    /**
     * This names a file, not a folder, so getVideoTempPicPath splits it into a folder and a name
     * before resolving it.
     */
    public static String PIC_VIDEO_TEMP = PIC_ROOT_PATH + "temp/video_temp.jpg";

    public static String getBookSinglePath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_SINGLE_BOOK_PATH).getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * "Old" twin of getBookSinglePath, with the same relative folder and trailing separator but
     * joined onto the shared storage root. The other "Old" getters below follow the same pattern.
     */
    public static String getBookSingleOldPath() {
        if (checkSdCard()) {
            return Environment.getExternalStorageDirectory() + PIC_SINGLE_BOOK_PATH + File.separator;
        }
        return null;
    }

    public static String getPicSingleHomewworkPic() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_SINGLE_HOMEWWORK_PIC).getAbsolutePath() + File.separator;
        }
        return null;
    }

    public static String getPicSingleHomewworkPicOldPath() {
        if (checkSdCard()) {
            return Environment.getExternalStorageDirectory() + PIC_SINGLE_HOMEWWORK_PIC + File.separator;
        }
        return null;
    }

    public static String getCourseSinglePath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_SINGLE_COURESE_PATH).getAbsolutePath() + File.separator;
        }
        return null;
    }

    public static String getCourseSingleOldPath() {
        if (checkSdCard()) {
            return Environment.getExternalStorageDirectory() + PIC_SINGLE_COURESE_PATH + File.separator;
        }
        return null;
    }

    public static String getShareSinglePath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_SINGLE_SHARE_PATH).getAbsolutePath() + File.separator;
        }
        return null;
    }

    public static String getShareSingleOldPath() {
        if (checkSdCard()) {
            return Environment.getExternalStorageDirectory() + PIC_SINGLE_SHARE_PATH + File.separator;
        }
        return null;
    }

    public static String getOtherPath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_SINGLE_OTHER_PATH).getAbsolutePath() + File.separator;
        }
        return null;
    }

    public static String getOtherOldPath() {
        if (checkSdCard()) {
            return Environment.getExternalStorageDirectory() + PIC_SINGLE_OTHER_PATH + File.separator;
        }
        return null;
    }


    /********************************* 定制的3D图片存放路径 ********************************************/
    public static String get3DPicPath(Posts posts) {
        if (checkSdCard()) {
            // The folder is named by the post's thumb value, while the int overload names it by
            // id. Both sit under "/.zenmedor/abbr/".
            String path = BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_ABBR_PATH + File.separator + posts.getThumb()).getAbsolutePath() + File.separator;
            // Logged at error level on every call.
            LogUtil.e("get3DPicPath", "----------------path:" + path);
            return path;
        }
        return null;
    }

    public static String get3DPicPath(int id) {
        if (checkSdCard()) {
            String path = BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_ABBR_PATH + File.separator + id).getAbsolutePath() + File.separator;
            LogUtil.e("get3DPicPath", "----------------path:" + path);
            return path;
        }
        return null;
    }

    public static String getPicMulti3dPath(Posts posts, String id) {
        if (checkSdCard()) {
            // The layout nests two levels. For a post with id 7 and id "3", the result ends in
            // "/.zenmedor/multi3d/7/3/".
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_MULTI_3D_PATH + File.separator + posts.getId() + File.separator + id).getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * Builds and logs only the first level of the multi3d layout and deletes nothing. For id "7"
     * the result ends in "/.zenmedor/multi3d/7/", which is the parent of every folder
     * getPicMulti3dPath builds for a post with id 7.
     */
    public static String deletePicMulti3dPath(String id) {
        if (checkSdCard()) {
            String path = BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_MULTI_3D_PATH + File.separator + id).getAbsolutePath() + File.separator;
            LogUtil.e("getPicMulti3dPath", "multi3dPictures path:" + path);
            return path;
        }
        return null;
    }


    public static String getSPXPath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_SPX_PATH).getAbsolutePath();
        }
        return null;
    }


    /**
     * The relative path is split so that getExternalFilesDir gets only the folder "/zenmedor" and
     * the name "cn.zenmedor.ipad.apk" is joined as a file.
     */
    public static String getApkPath() {
        if (checkSdCard()) {
            // UPDATE_APK does not start with PIC_ROOT_PATH, so this result is not under
            // ".zenmedor".
            return new File(BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(new File(UPDATE_APK).getParent()), new File(UPDATE_APK).getName()).getAbsolutePath();
        }
        return null;
    }

    public static String getVideoTempPicPath() {
        if (checkSdCard()) {
            try {
                // getTempPath makes sure the temp folder exists, and the check here runs mkdir
                // again only if it is missing or is not a directory. Failures are printed and the
                // path is still returned.
                File file = new File(getTempPath());
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdir();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "/.zenmedor/temp/video_temp.jpg" splits into the folder "/.zenmedor/temp" and the
            // name "video_temp.jpg", so the result is the jpg file inside the app's temp folder.
            // The file itself is not created.
            return new File(BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(new File(PIC_VIDEO_TEMP).getParent()), new File(PIC_VIDEO_TEMP).getName()).getAbsolutePath();
        }
        return null;
    }

    /**
     * Equal to the root, so getAllPath returns the folder that holds every app-specific folder
     * built from PIC_ROOT_PATH.
     */
    public static String PIC_ALL_PATH = PIC_ROOT_PATH;

    public static String getAllPath() {
        if (checkSdCard()) {
            return BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_ALL_PATH).getAbsolutePath();
        }
        return null;
    }

    public static String getTempPath() {
        if (checkSdCard()) {
            String path = BasicApplication.getInstance().getApplicationContext().getExternalFilesDir(PIC_TEMP_PATH).getAbsolutePath();
            try {
                File file = new File(path);
                // mkdir creates only the last level and returns false without throwing on failure,
                // so the path is returned either way.
                if (!file.exists()) {
                    file.mkdir();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path;
        }
        return null;
    }


    /**
     * Creates an empty regular file, not a directory, and only when nothing exists at path. An
     * IOException is printed and swallowed.
     */
    private static void createFile(String path) {
        File fi = new File(path);
        if (!fi.exists())
            try {
                fi.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }


    /**
     * 收起键盘
     *
     * @param context
     */

    public static final void getCloseSoftInput(Activity context) {

        // The lookup uses the activity's own service, and the null check skips hiding when no
        // input method manager is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token targets the whole activity window, so the keyboard closes
            // whichever view in it has focus, and flag 0 applies no extra conditions.
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);

        }
    }

}
