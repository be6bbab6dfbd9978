/*
 * Carries a list of image bodies from a writer to a single reader through a synchronized, lazily
 * built singleton. The list is held weakly, so the caller must keep it reachable until it is read,
 * and reading empties the slot.
 */
package cn.zenmedor.ipad.modules.platformv2.common.holder;

import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageBodyDataHolder {
    private static volatile ImageBodyDataHolder instance;

    public static synchronized ImageBodyDataHolder getInstance() {
        if (null == instance)
            instance = new ImageBodyDataHolder();

        return instance;
    }

    private WeakReference<List<ImageBody>> dataListWeakReference;

    public void setData(List<ImageBody> imageBodies) {
        dataListWeakReference = new WeakReference<>(imageBodies);
    }

    public List<ImageBody> getData() {
        List<ImageBody> imageBodies = null;
        if (null != dataListWeakReference) {
            imageBodies = dataListWeakReference.get();
            // Clearing here makes the next getData return null.
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }

        return imageBodies;
    }
}
