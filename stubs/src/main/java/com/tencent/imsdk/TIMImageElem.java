// Stands in for the Tencent IM SDK: an image element. It is made from a local path; once sent
// it carries the image in its three sizes, which here all point at the uploaded file.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Empty until the message is sent or delivered.
     */
    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    protected void upload() {
        if (!imageList.isEmpty()) return;
        String uuid = uploadFile(path);
        if (uuid == null) return;
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String url = Uri.fromFile(file).toString();
        for (TIMImageType type : TIMImageType.values()) {
            // Every size gets the original's file and bounds; in the real SDK, Thumb and Large are
            // smaller scaled copies.
            imageList.add(new TIMImage(type, uuid, url, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
        }
    }
}
