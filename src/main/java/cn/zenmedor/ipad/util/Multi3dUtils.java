/*
 * Manages locally stored 3D model image sets: it checks whether a model's zip has been downloaded
 * and extracted, downloads files with OkGo, extracts zips with progress sent to a Handler, and
 * lists the extracted images in numeric order. Single models are located by a Posts or a thumb id
 * through CommonUtils.get3DPicPath, multi-part models by a Posts plus a part name through
 * getPicMulti3dPath. The stored zip is kept as <name>.zip inside the folder it is extracted into.
 * parseSortFileList further splits a file list into PS, FS and YS groups.
 */
package cn.zenmedor.ipad.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lingala.zip4j.exception.ZipException;

public class Multi3dUtils {
    public static final String MAIN_MODEL_NAME = "主模型";
    public static final int TYPE_MODEL_MAIN = 1001;
    public static final int TYPE_MODEL_CHILD = 1002;
    public static final int ANGLE_PS = 0;
    public static final int ANGLE_YS = -1;
    public static final int ANGLE_FS = 1;

    /**
     * Counts the part as downloaded only when <folder><name>.zip exists and is longer than zero
     * bytes, so an empty file reads as missing.
     */
    public boolean checkMultiDownload(Posts posts, String name) {
        boolean isExist = false;
        String path = CommonUtils.getPicMulti3dPath(posts, name) + name + ".zip";
        File target = new File(path);
        if (!target.exists() || target.length() <= 0) {
            isExist = false;
        } else {
            isExist = true;
        }
        LogUtil.e("---Multi3dUtils---checkMultiDownload---", "-----文件是否存在:" + isExist + "-----");
        return isExist;
    }

    /**
     * 检查3D压缩包是否存在
     *
     * @param posts
     * @return
     */
    public boolean check3DDownload(Posts posts) {
        // Returns false without touching the disk when the post has no thumb; otherwise the zip is
        // <3D folder><thumb>.zip and must exist with a non-zero length.
        if (posts.getThumb() == null) {
            LogUtil.e("Multi3dUtils-check3DDownload:", "error no field thumb!");
            return false;
        }

        String path = CommonUtils.get3DPicPath(posts) + posts.getThumb() + ".zip";
        if (TextUtils.isEmpty(path)) {
            LogUtil.e("Multi3dUtils-check3DDownload:", "file exist : false");
            return false;
        }

        File target = new File(path);
        if (!target.exists() || target.length() <= 0) {
            LogUtil.e("Multi3dUtils-check3DDownload:", "file exist : false");
            return false;
        } else {
            LogUtil.e("Multi3dUtils-check3DDownload:", "file exist : true");
            return true;
        }
    }

    /**
     * Same check keyed by a thumb id; ids of zero or below return false immediately.
     */
    public boolean check3DDownload(int thumbId) {
        if (thumbId <= 0) {
            LogUtil.e("Multi3dUtils-check3DDownload:", "error no field thumb!");
            return false;
        }
        // The path is the id's 3D folder plus the id and .zip, so id 25 gives <folder>25.zip.
        String path = CommonUtils.get3DPicPath(thumbId) + thumbId + ".zip";
        if (TextUtils.isEmpty(path)) {
            LogUtil.e("Multi3dUtils-check3DDownload:", "file exist : false");
            return false;
        }

        File target = new File(path);
        if (!target.exists() || target.length() <= 0) {
            LogUtil.e("Multi3dUtils-check3DDownload:", "file exist : false");
            return false;
        } else {
            LogUtil.e("Multi3dUtils-check3DDownload:", "file exist : true");
            return true;
        }
    }

    /**
     * 检查3D文件是否已解压
     *
     * @param posts
     * @return
     */
    public boolean check3dUnZip(Posts posts) {
        if (posts.getThumb() == null) {
            LogUtil.e("Multi3dUtils-check3dUnZip:", "error no field thumb!");
            return false;
        }
        // Treats the model as extracted only when its folder holds more than two entries; a folder
        // with just the zip and one other entry still reads as not extracted, as does a missing or
        // non-directory path.
        String path = CommonUtils.get3DPicPath(posts);
        if (!TextUtils.isEmpty(path)) {
            if (FileUtil.isExist(path)) {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files == null || files.length <= 2) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Thumb-id form of the check above, with the same more-than-two-entries rule.
     */
    public boolean check3dUnZip(int thumbId) {
        if (thumbId <= 0) {
            LogUtil.e("Multi3dUtils-check3dUnZip:", "error no field thumb!");
            return false;
        }
        String path = CommonUtils.get3DPicPath(thumbId);
        if (!TextUtils.isEmpty(path)) {
            if (FileUtil.isExist(path)) {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files == null || files.length <= 2) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检查多模型是否已解压
     *
     * @param posts
     * @param fileName
     * @return
     */
    public boolean checkMultiUnZip(Posts posts, String fileName) {
        // Multi-part folders need only more than one entry, for example the zip plus any extracted
        // file; a path that is not a directory returns false.
        String path = CommonUtils.getPicMulti3dPath(posts, fileName);
        if (TextUtils.isEmpty(path)) {
            LogUtil.e("---Multi3dUtils---checkMultiUnZip---", "-----文件不存在:false-----");
            return false;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 1) {
                LogUtil.e("---Multi3dUtils---checkMultiUnZip---", "-----文件是否解压:true-----");
                return true;
            }
        }
        LogUtil.e("---Multi3dUtils---checkMultiUnZip---", "-----文件是否解压:false-----");
        return false;
    }

    /**
     * 下载多模型
     *
     * @param tag
     * @param posts
     * @param callback
     * @param <T>
     */
    public <T> void okGoDownload(T tag, Posts posts, FileCallback callback) {

        LogUtil.e("---Multi3dUtils---okGoDownload---", "-----download start-----");
        // A null post or empty zip URL only logs and returns, so the callback is never invoked.
        if (posts == null || TextUtils.isEmpty(posts.getZipUrl())) {
            LogUtil.e("Multi3dUtils okGoDownload", "下载失败:下载地址为空");
            return;
        }
        // The tag groups the request so it can be cancelled through OkGo by tag; results arrive in
        // callback.
        OkGo.<File>get(posts.getZipUrl()).tag(tag).execute(callback);

    }

    /**
     * Takes the URL directly; an empty URL logs and returns without calling callback.
     */
    public <T> void okGoDownload(T tag, String zipUrl, FileCallback callback) {
        LogUtil.e("---Multi3dUtils---okGoDownload---", "-----download start-----");
        if (TextUtils.isEmpty(zipUrl)) {
            LogUtil.e("Multi3dUtils okGoDownload", "error The path is empty");
            return;
        }
        OkGo.delete(zipUrl);
        OkGo.<File>get(zipUrl).tag(tag).execute(callback);
    }

    /**
     * Downloads from the attachment's remote path; an empty path logs and returns without calling
     * callback.
     */
    public <T> void okGoDownload(T tag, Attachment attachment, FileCallback callback) {

        LogUtil.e("---Multi3dUtils---okGoDownload---", "-----download start....url:" + attachment.getFileRemotePath());
        if (TextUtils.isEmpty(attachment.getFileRemotePath())) {
            LogUtil.e("Multi3dUtils okGoDownload", "下载失败:下载地址为空");
            return;
        }
        OkGo.<File>get(attachment.getFileRemotePath()).tag(tag).execute(callback);
    }

    /*
        解压单个zip
     */
    public void unZip3DFile(File file, Posts posts, Handler handler) {
        LogUtil.e("Multi3dUtils-unZip3DFile", "start unZip");
        // Extracts into the post's 3D folder; a ZipException is only printed, so the caller learns
        // nothing through a return value.
        String targetPath = CommonUtils.get3DPicPath(posts);
        try {
            ZipUtil.unZipFileWithProgress(file, targetPath, handler, false);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts <3D folder><thumb>.zip into that same folder and does nothing when that zip is
     * absent.
     */
    public void unZip3DFile(Posts posts, Handler handler) {

        String folderPath = CommonUtils.get3DPicPath(posts);
        String path = folderPath + posts.getThumb() + ".zip";
        File file = new File(path);
        if (file.exists()) {
            try {
                ZipUtil.unZipFileWithProgress(file, folderPath, handler, false);
            } catch (ZipException e) {
                e.printStackTrace();
            }
        }
    }

    public void unZip3DFile(int thumbId, Handler handler) {

        // This overload alone refuses to run without a handler.
        if (handler == null)
            return;

        String folderPath = CommonUtils.get3DPicPath(thumbId);
        String path = folderPath + thumbId + ".zip";
        File file = new File(path);
        if (file.exists()) {
            try {
                ZipUtil.unZipFileWithProgress(file, folderPath, handler, false);
            } catch (ZipException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解压多模型文件
     *
     * @param file
     * @param posts
     * @param fileName
     * @param handler
     */
    public void upZipModelFile(File file, Posts posts, String fileName, Handler handler) {

        LogUtil.e("---Multi3dUtils---upZipModelFile---", "-----unZip start-----");
        // Extracts the given zip into the folder of the named part.
        String targetPath = CommonUtils.getPicMulti3dPath(posts, fileName);
        try {
            ZipUtil.unZipFileWithProgress(file, targetPath, handler, false);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压多模型文件
     *
     * @param posts
     * @param fileName
     * @param handler
     */
    public void upZipModelFile(Posts posts, String fileName, Handler handler) {

        LogUtil.e("---Multi3dUtils---upZipModelFile---", "-----unZip start-----");
        String targetPath = CommonUtils.getPicMulti3dPath(posts, fileName);
        // Looks for <part folder><fileName>.zip and extracts it into that same folder, without
        // first checking that the zip exists.
        String path = CommonUtils.getPicMulti3dPath(posts, fileName) + fileName + ".zip";
        try {
            ZipUtil.unZipFileWithProgress(new File(path), targetPath, handler, false);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only image files from the model folder, sorted by the number in their names. It
     * returns null instead of an empty list when the path is empty, the folder is missing or no
     * images are found.
     */
    public List<File> get3DFileList(int thumbId) {

        List<File> files = new ArrayList<>();

        String path = CommonUtils.get3DPicPath(thumbId);
        if (TextUtils.isEmpty(path))
            return null;

        File target = new File(path);
        if (!target.exists())
            return null;

        File[] fileFiles = target.listFiles();
        for (File file : fileFiles) {
            if (checkIsImageFile(file.getName())) {
                files.add(file);
            }
        }
        if (files.size() <= 0)
            return null;

        sort(files);

        for (File tempFile : files) {
            LogUtil.e("Get3DFileList", "path:" + tempFile.getAbsolutePath());
        }

        return files;
    }

    /**
     * Multi-part version of get3DFileList with the same image filter, ordering and null returns.
     */
    public List<File> getMultiFileList(Posts posts, String fileName) {

        List<File> files = new ArrayList<>();

        String path = CommonUtils.getPicMulti3dPath(posts, fileName);
        LogUtil.e("------------------getMultiFileList--------------", "path:" + path);
        if (TextUtils.isEmpty(path))
            return null;

        File target = new File(path);
        if (!target.exists())
            return null;

        File[] fileFiles = target.listFiles();
        for (File file : fileFiles) {
            if (checkIsImageFile(file.getName())) {
                files.add(file);
            }
        }

        if (files.size() <= 0)
            return null;

        sort(files);

        return files;
    }

    /**
     * 按图片名中的数字从小到大排序
     *
     * @param files
     */
    private void sort(List<File> files) {

        if (files != null && files.size() > 0) {

            // \d* also matches empty strings between characters, so the loops below skip empty
            // groups and keep the last run of digits in the name: img3_12.png gives 12, and a name
            // without digits gives 0.
            final Pattern pattern = Pattern.compile("\\d*");

            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    File file1 = o1;
                    File file2 = o2;

                    String name1 = file1.getName();
                    String name2 = file2.getName();

                    Matcher matcher1;
                    Matcher matcher2;

                    matcher1 = pattern.matcher(name1);
                    matcher2 = pattern.matcher(name2);

                    int num1 = 0;
                    int num2 = 0;

                    while (matcher1.find()) {
                        if (!"".equals(matcher1.group())) {
                            num1 = Integer.parseInt(matcher1.group());
                        }
                    }

                    while (matcher2.find()) {
                        if (!"".equals(matcher2.group())) {
                            num2 = Integer.parseInt(matcher2.group());
                        }
                    }

                    // Orders ascending by that number; files with equal numbers, such as two
                    // without digits, keep their relative order because Collections.sort is
                    // stable.
                    return num1 - num2;
                }
            });
        }
    }

    /**
     * 检查确保是图片
     *
     * @param fileName
     * @return
     */
    @SuppressLint("DefaultLocale")
    private boolean checkIsImageFile(String fileName) {
        // Lowercases the text after the last dot, so A.JPG gives jpg; a name without a dot is
        // compared whole.
        String fileEnd = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return fileEnd.equals("jpg") || fileEnd.equals("png") || fileEnd.equals("gif") || fileEnd.equals("jpeg") || fileEnd.equals("bmp");
    }

    /**
     * 按照ps ys fs排序 由小到大
     *
     * @param allFiles
     * @param psFiles
     * @param fsFiles
     * @param ysFiles
     */
    public void parseSortFileList(List<File> allFiles, List<File> psFiles, List<File> fsFiles, List<File> ysFiles) {
        // Each file goes to at most one list, checked in the order PS, FS, YS against the whole
        // absolute path rather than only the file name; files matching none are left out. The
        // given lists are appended to, not cleared, and each is then sorted numerically.
        if (allFiles != null && allFiles.size() > 0) {
            for (File file : allFiles) {
                String path = file.getAbsolutePath();
                if (path.contains("PS")) {
                    psFiles.add(file);
                } else if (path.contains("FS")) {
                    fsFiles.add(file);
                } else if (path.contains("YS")) {
                    ysFiles.add(file);
                }
            }
            for (File tempFile : allFiles) {
                LogUtil.e("allFile", "path:" + tempFile.getAbsolutePath());
            }
            for (File tempFile : psFiles) {
                LogUtil.e("psFile", "path:" + tempFile.getAbsolutePath());
            }
            for (File tempFile : fsFiles) {
                LogUtil.e("psFile", "path:" + tempFile.getAbsolutePath());
            }
            for (File tempFile : ysFiles) {
                LogUtil.e("psFile", "path:" + tempFile.getAbsolutePath());
            }

            sort(psFiles);
            sort(fsFiles);
            sort(ysFiles);
        }
    }
}
