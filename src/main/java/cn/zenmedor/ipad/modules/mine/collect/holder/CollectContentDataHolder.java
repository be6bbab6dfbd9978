/*
 * Hands one list of collected content between callers through a single shared instance, holding it
 * only by a weak reference so the holder never keeps the list alive by itself; setData must run
 * before getData.
 */
package cn.zenmedor.ipad.modules.mine.collect.holder;

import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;

import java.lang.ref.WeakReference;
import java.util.List;

public class CollectContentDataHolder {
    private static volatile CollectContentDataHolder instance;
    private WeakReference<List<CollectContent>> dataListWeakReference;

    public static synchronized CollectContentDataHolder getInstance() {
        if (instance == null) {
            instance = new CollectContentDataHolder();
        }
        return instance;
    }

    public void setData(List<CollectContent> dataList) {
        dataListWeakReference = new WeakReference<>(dataList);
    }

    /**
     * Returns null if nothing was set, if the list was already taken, or if it has been
     * garbage-collected; the reference is dropped in every case, so a second call returns null.
     */
    public List<CollectContent> getData() {
        List<CollectContent> collectContents = null;
        if (dataListWeakReference != null) {
            collectContents = dataListWeakReference.get();
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }
        return collectContents;
    }
}
