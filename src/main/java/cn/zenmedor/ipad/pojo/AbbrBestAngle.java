/*
 * Serializable holder pairing an angle string and an item number with a bitmap.
 */
package cn.zenmedor.ipad.pojo;

import android.graphics.Bitmap;
import java.io.Serializable;

public class AbbrBestAngle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String angle;
    /**
     * Marked transient because Bitmap is not Serializable. The field is skipped when written and
     * comes back null after deserialization.
     */
    private transient Bitmap bitmap;
    private int item;

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
