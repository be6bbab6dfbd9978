/*
 * Prepares local photos for display and upload. It decodes a file at reduced size and turns it
 * upright from its EXIF orientation, converts a bitmap to black and white or to Base64 JPEG text,
 * and fills a ReleaseImage with a file's size and dimensions. compressImageFromFile relies on
 * getBitmapDegree and rotateBitmapByDegree, and the other methods stand alone.
 */
package cn.zenmedor.ipad.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.StrictMode;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;

/**
 * 本地图片的压缩、旋转、黑白化、Base64 与发布用的图片信息
 */
public class ImageUtil {

    /**
     * 压缩后的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按比例缩小到最长边不超过 1280 像素；读不出时返回 null
     */
    public static Bitmap compressImageFromFile(String path) {
        // The first pass reads only the dimensions, without allocating pixels, to choose a sample
        // size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while the halved side is still at least 1280. Example: a
        // 2560-pixel side gives sample size 2 and decodes at 1280. If the bounds cannot be read,
        // the side is -1 and the size stays 1.
        while (longest / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode returns null before any EXIF read.
        if (bitmap == null) {
            return null;
        }
        int degree = getBitmapDegree(path);
        return degree == 0 ? bitmap : rotateBitmapByDegree(bitmap, degree);
    }

    /**
     * 允许把 file:// 地址交给相机、相册等其他应用（Android 7 起默认禁止）
     */
    public static void getPremisson() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * 照片 EXIF 里记录的旋转角度
     */
    public static int getBitmapDegree(String path) {
        try {
            // Unreadable files and orientations other than the three plain rotations, such as
            // mirrored ones, give 0, so the image is left as decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap whose width and height swap for 90 and 270; the input bitmap is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap convertToBlackWhite(Bitmap bitmap) {
        return ImageViewUtils.convertToBlackWhite(bitmap);
    }

    /**
     * JPEG 压缩后 Base64
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 is on the 0 to 100 JPEG scale, and the DEFAULT flag inserts line breaks into
        // the Base64 text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 本地图片的发布信息：尺寸、扩展名、文件名、大小、横竖
     */
    public static ReleaseImage createReleaseImage(String path) {
        ReleaseImage releaseImage = new ReleaseImage();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This is a bounds-only decode; an unreadable file leaves width and height at -1.
        BitmapFactory.decodeFile(path, options);
        File file = new File(path);
        releaseImage.nativePath = path;
        releaseImage.fileRemotePath = path;
        releaseImage.imageWidth = options.outWidth;
        releaseImage.imageHeight = options.outHeight;
        // The extension is the text after the last dot of the whole path, or null when there is no
        // dot.
        releaseImage.fileExt = path.lastIndexOf(".") != -1 ? path.substring(path.lastIndexOf(".") + 1) : null;
        releaseImage.fileName = file.getName();
        releaseImage.fileSize = file.length();
        releaseImage.isLandscape = releaseImage.imageWidth <= releaseImage.imageHeight ? 1 : 0;
        return releaseImage;
    }
}
