package cn.zenmedor.ipad.pojo.onet2e;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 功能描述: 本地照片
 */

public class NativeImage implements CustomImageEntity {

    private String path;

    public NativeImage() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getImageUrl() {
        return "file://" + path;
    }

    @Override
    public int getImageWidth() {
        // New Options are used on every call and inJustDecodeBounds is not set, so each call
        // decodes the file. outWidth is -1 if decoding fails.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        BitmapFactory.decodeFile(path, opts);
        return opts.outWidth;
    }

    @Override
    public int getImageHeight() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The file is decoded again here, separately from the width call. outHeight is -1 if
        // decoding fails.
        BitmapFactory.decodeFile(path, opts);
        return opts.outHeight;
    }

    @Override
    public long getImageSize() {
        // A missing file reports 0 instead of throwing. A null path makes the File constructor
        // throw NullPointerException.
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean isAddButton() {
        return false;
    }

    @Override
    public boolean isNativeImage() {
        return true;
    }

    @Override
    public int sourceId() {
        // Returns the constant 2 for every instance, whatever its path.
        return 2;
    }
}
