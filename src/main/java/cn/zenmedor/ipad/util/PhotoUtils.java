/*
 * Wraps the system camera, gallery picker and crop screens behind startActivityForResult, then
 * reads the resulting image back as a Bitmap or a file path. Callers launch one of the three
 * screens with their own request code and get the result in onActivityResult. They then read the
 * image through getBitmapFromUri or getPath. Taking a picture and cropping both write to a Uri the
 * caller supplies, so the image is read from that Uri rather than from the returned intent.
 */
package cn.zenmedor.ipad.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照、从相册选图、裁剪
 */
public class PhotoUtils {

    /**
     * 打开相机，照片写到 imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app stores the full-size photo at imageUri instead of
        // returning a small preview.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The grant flags let the camera app write to a content Uri owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选一张图
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 系统裁剪：宽高比 aspectX:aspectY，输出 width x height，结果写到 outputUri
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri outputUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // With return-data false the cropped bitmap stays out of the result intent, so the image
        // is read from outputUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读出 uri 指向的图片；读不出时返回 null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Decodes at full size; BitmapFactory yields null when the bytes are not an image, so
            // null covers both unreadable and undecodable input.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtil.e("PhotoUtils", "getBitmapFromUri " + uri + ": " + e.getMessage());
            return null;
        } finally {
            // The stream is closed on both paths; a failure while closing is ignored because
            // decoding has already finished.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 相册返回的 Uri 对应的本地路径
     */
    public static String getPath(Context context, Uri uri) {
        return FileUtil.getFilePath(context, uri);
    }
}
