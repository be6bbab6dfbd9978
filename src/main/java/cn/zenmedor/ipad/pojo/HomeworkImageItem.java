/*
 * Serializable image item that pairs a URL with an in-memory Bitmap.
 */
package cn.zenmedor.ipad.pojo;

import android.graphics.Bitmap;
import java.io.Serializable;

public class HomeworkImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * transient keeps the Bitmap out of serialization, so a copy read back has a null bitmap and
     * only imageUrl left to reload from.
     */
    private transient Bitmap bitmap;
    private String imageUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
