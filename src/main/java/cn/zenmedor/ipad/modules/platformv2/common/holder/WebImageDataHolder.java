/*
 * Holds a list of web images for one pickup through a shared, lazily created instance. setData
 * wraps the list weakly and replaces any earlier list. getData hands the list out and resets the
 * holder, returning null when nothing was set or the list was already reclaimed.
 */
package cn.zenmedor.ipad.modules.platformv2.common.holder;

import cn.zenmedor.ipad.modules.platformv2.common.entity.WebImage;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebImageDataHolder {
    private static volatile WebImageDataHolder instance;

    public static synchronized WebImageDataHolder getInstance() {
        if (null == instance)
            instance = new WebImageDataHolder();

        return instance;
    }

    private WeakReference<List<WebImage>> dataListWeakReference;

    public void setData(List<WebImage> webImages) {
        dataListWeakReference = new WeakReference<>(webImages);
    }

    public List<WebImage> getData() {
        List<WebImage> webImages = null;
        if (null != dataListWeakReference) {
            webImages = dataListWeakReference.get();
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }

        return webImages;
    }
}
