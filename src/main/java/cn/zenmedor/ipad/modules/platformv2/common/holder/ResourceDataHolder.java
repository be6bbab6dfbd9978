/*
 * Shares one list of resources through a single instance created on the first getInstance call
 * under its class lock. The list sits behind a weak reference, and getData consumes it: it returns
 * whatever is still referenced and then empties the holder.
 */
package cn.zenmedor.ipad.modules.platformv2.common.holder;

import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.lang.ref.WeakReference;
import java.util.List;

public class ResourceDataHolder {
    private static volatile ResourceDataHolder instance;

    public static synchronized ResourceDataHolder getInstance() {
        if (null == instance)
            instance = new ResourceDataHolder();

        return instance;
    }

    private WeakReference<List<Resource>> dataListWeakReference;

    public void setData(List<Resource> resources) {
        dataListWeakReference = new WeakReference<>(resources);
    }

    public List<Resource> getData() {
        List<Resource> resources = null;
        if (null != dataListWeakReference) {
            // This is null when nothing else kept the list alive.
            resources = dataListWeakReference.get();
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }

        return resources;
    }
}
