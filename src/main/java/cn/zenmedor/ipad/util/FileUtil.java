/*
 * Collects file helpers: saving bitmaps to the app's picture folder or to a given path, and
 * capturing a view with its overlay into a cropped JPEG. It also deletes trees, lists page images,
 * formats sizes, locates files in app-specific external and cache folders, and reads internal
 * storage space. getFilePath resolves a uri to a local path, preferring the media store's path and
 * falling back to copyToCache. Most helpers use the application context from BasicApplication, so
 * callers need not pass one. Every bitmap save goes through writeBitmap, which opens, compresses
 * and always closes the stream.
 */
package cn.zenmedor.ipad.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;

/**
 * 文件读写：保存图片、删除、路径、大小、存储空间
 */
public class FileUtil {

    /**
     * 临时文件的种类
     */
    public enum FileType {
        /**
         * The suffix is added to temporary file names by getTempFile.
         */
        IMG(".jpg"),
        AUDIO(".mp3");

        private final String suffix;

        FileType(String suffix) {
            this.suffix = suffix;
        }
    }

    /**
     * "名字(数字)" 形式，比如 "作品(12)"
     */
    private static final Pattern NAME_WITH_COUNT = Pattern.compile(".*\\(\\d*\\).*");

    private static Context context() {
        // Returns the application context, so the static helpers work without a caller's context.
        return BasicApplication.getContext();
    }

    /**
     * 应用自己的图片目录
     */
    private static File imageDir() {
        // Falls back to internal storage when getExternalFilesDir gives null. A failed mkdirs
        // shows up later as a failed write.
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context().getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 以 JPEG 保存到图片目录，返回完整路径；失败时返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // fileName goes directly into the folder; a name with subfolders needs them to exist
        // already.
        File file = new File(imageDir(), fileName);
        // An existing file with the same name is overwritten.
        return writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 90) ? file.getAbsolutePath() : null;
    }

    /**
     * 以 JPEG 保存到给定路径
     */
    public static Boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Missing parent folders are created first, because an arbitrary path has no imageDir to
        // rely on.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 90);
    }

    /**
     * 以 PNG 保存到图片目录（视频封面等），返回完整路径；失败时返回 null
     */
    public static String saveBitmapCommon(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(imageDir(), fileName);
        // PNG ignores the quality value, so 100 changes nothing.
        return writeBitmap(bitmap, file, Bitmap.CompressFormat.PNG, 100) ? file.getAbsolutePath() : null;
    }

    /**
     * 把图片和覆在上面的辅助线一起画下来，裁到图片显示的区域，存为 dir/name.jpg
     */
    public static File saveInOI(View imageView, View overlay, RectF displayRect, String dir, String name, int quality) {
        if (imageView == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return null;
        }
        // A white fill under the drawing turns transparent areas white in the JPEG, which has no
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Both views draw from the canvas origin, so the overlay's lines match the image only if
        // the overlay sits at the image view's top-left with the same size.
        imageView.draw(canvas);
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            overlay.draw(canvas);
        }
        Bitmap result = bitmap;
        if (displayRect != null) {
            // The display rect is clamped to the bitmap: left -20.5 and right 900 on an 800 px
            // wide view become 0 and 800. If it collapses to zero width or height, the whole view
            // is kept.
            int left = Math.max(0, (int) displayRect.left);
            int top = Math.max(0, (int) displayRect.top);
            int right = Math.min(bitmap.getWidth(), (int) displayRect.right);
            int bottom = Math.min(bitmap.getHeight(), (int) displayRect.bottom);
            if (right > left && bottom > top) {
                result = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        // dir must not be null, or new File throws.
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name + ".jpg");
        // Returns the file when writing succeeds and null when it fails.
        return writeBitmap(result, file, Bitmap.CompressFormat.JPEG, quality) ? file : null;
    }

    /**
     * compress's result is not checked here, so true means the stream opened and flushed without
     * an IOException.
     */
    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e("FileUtil", "writeBitmap " + file + ": " + e.getMessage());
            return false;
        } finally {
            // The stream is closed in finally, so the file handle is released after a failure too.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 删除文件，或连同内容删除目录
     */
    public static boolean deleteFile(String path) {
        // An empty path gives false; otherwise the file or folder is deleted recursively.
        return !TextUtils.isEmpty(path) && deleteFiles(new File(path));
    }

    public static boolean deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first, because a folder can be deleted only when it is empty. A child that
        // cannot be deleted keeps its folder, and the delete below then returns false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFiles(child);
                }
            }
        }
        // True only if this file or folder itself was removed.
        return file.delete();
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Creates an empty file and its parent folders. An existing file is left untouched, and
     * failures are only logged.
     */
    public static void createFile(String path) {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.e("FileUtil", "createFile " + path + ": " + e.getMessage());
        }
    }

    /**
     * 是否是 "名字(数字)" 形式，显示时只取括号前的名字
     */
    public static boolean isMatch(String name) {
        // The pattern matches anywhere in the name: "work(12)", "a()b" and "x(3).jpg" all match,
        // since the digits may be absent and text may follow.
        return name != null && NAME_WITH_COUNT.matcher(name).matches();
    }

    /**
     * 解压后的书：目录下按文件名排好的全部图片路径
     */
    public static ArrayList<String> newInitImage(String dirPath) {
        ArrayList<String> paths = new ArrayList<>();
        if (TextUtils.isEmpty(dirPath)) {
            return paths;
        }
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return paths;
        }
        // File sorts by path text, so page10.jpg comes before page2.jpg; names need zero padding,
        // such as 01 and 02, to keep page order.
        Arrays.sort(files);
        for (File file : files) {
            String lower = file.getName().toLowerCase();
            // Only .jpg, .jpeg and .png files are kept, in any letter case; folders are skipped.
            if (file.isFile() && (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 字节数转成 B、KB、MB、GB
     */
    public static String formatFileSize(long size) {
        // "#.00" always shows two decimals; for example, 1536 gives 1.50KB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // Covers everything from 1024*1024*1024 up, a limit that still fits in an int; 3221225472
        // bytes gives 3.00GB.
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static boolean isExternalStorageWritable() {
        // Only the mounted state counts, so read-only media is treated as not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdcard() {
        // Runs the same check as isExternalStorageWritable.
        return isExternalStorageWritable();
    }

    /**
     * 应用自己的外部文件目录（如 getExternalFilesDir(DIRECTORY_DOWNLOADS)，文件预览下载到这里）下的文件路径
     */
    public static String getExternalFilePath(String fileName, String type) {
        // If getExternalFilesDir returns null, the result is fileName resolved against the
        // process's working folder.
        return new File(context().getExternalFilesDir(type), fileName).getAbsolutePath();
    }

    public static boolean isExternalFileExist(String fileName, String type) {
        // An empty name is false without touching storage.
        return !TextUtils.isEmpty(fileName) && new File(getExternalFilePath(fileName, type)).exists();
    }

    /**
     * 缓存目录下的文件路径
     */
    public static String getCacheFilePath(String fileName) {
        File dir = context().getExternalCacheDir();
        // Uses the external cache first and the internal cache when external storage is
        // unavailable.
        if (dir == null) {
            dir = context().getCacheDir();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * 缓存目录下新的临时文件
     */
    public static File getTempFile(FileType type) {
        // The name comes from the millisecond time, so two calls in the same millisecond get the
        // same file, which createNewFile leaves as it is.
        File file = new File(getCacheFilePath("temp_" + System.currentTimeMillis() + type.suffix));
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.e("FileUtil", "getTempFile: " + e.getMessage());
        }
        return file;
    }

    /**
     * 文件是否小于 sizeMb 兆
     */
    public static boolean isFileLessThanSize(String path, int sizeMb) {
        File file = new File(path);
        // Long arithmetic avoids int overflow: sizeMb 10 allows at most 10485759 bytes. A missing
        // file gives false.
        return file.exists() && file.length() < sizeMb * 1024L * 1024L;
    }

    /**
     * 按后缀取文件图标；ratio 为图标的宽高比（"1:1"、"3:2"），两种列表共用同一套图标
     */
    public static int getFileIconResId(String fileName, String ratio) {
        // Matching uses the lowercased suffix, and a null name falls through to the unknown icon.
        String lower = fileName == null ? "" : fileName.toLowerCase();
        if (lower.endsWith(".doc") || lower.endsWith(".docx")) {
            return R.drawable.icon_file_word;
        } else if (lower.endsWith(".ppt") || lower.endsWith(".pptx")) {
            return R.drawable.icon_file_ppt;
        } else if (lower.endsWith(".xls") || lower.endsWith(".xlsx") || lower.endsWith(".csv")) {
            return R.drawable.icon_file_excel;
        } else if (lower.endsWith(".txt")) {
            return R.drawable.icon_file_txt;
        } else if (lower.endsWith(".pdf")) {
            return R.drawable.icon_file_pdf;
        } else if (lower.endsWith(".mp4") || lower.endsWith(".3gp")) {
            return R.drawable.icon_file_video;
        }
        return R.drawable.icon_file_unknow;
    }

    /**
     * Uri 对应的本地路径。file:// 直接取路径；content:// 先查媒体库的 _data 列，
     * 取不到时复制到缓存目录再返回副本的路径。
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri with no scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The _data column may be missing or empty for uris outside the media store, and any
            // failure here falls through to copying.
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e("FileUtil", "getFilePath query: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query gives no path. The result is then a copy, so changes to it do not
        // reach the source.
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        // This timestamp name is used when the provider gives no display name.
        String name = "file_" + System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                // Only the last segment of the display name is kept, and "." or ".." fall back to
                // the timestamp, so the copy is always a direct child of the cache folder.
                String displayName = new File(cursor.getString(0)).getName();
                if (!TextUtils.isEmpty(displayName) && !".".equals(displayName) && !"..".equals(displayName)) {
                    name = displayName;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An earlier copy with the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The provider can return no stream, and then there is nothing to copy.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("FileUtil", "copyToCache: " + e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 内部存储总空间（字节）
     */
    public static long getPhoneTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The long getters avoid the int overflow of the older ones on large volumes.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * 内部存储可用空间（字节）
     */
    public static long getPhoneAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Counts the blocks available to the app, which can be fewer than all free blocks.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
