/*
 * Singleton that hands a list of SchoolHomeContent from one caller to another through a weak
 * reference, so the holder alone never keeps the list alive.
 */
package cn.zenmedor.ipad.modules.school.holder;

import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

import java.lang.ref.WeakReference;
import java.util.List;

public class SchoolHomeContentHolder {
    private static volatile SchoolHomeContentHolder instance = null;
    private WeakReference<List<SchoolHomeContent>> dataListWeakReference;

    public static synchronized SchoolHomeContentHolder getInstance() {
        if (instance == null)
            instance = new SchoolHomeContentHolder();
        return instance;
    }

    public void setData(List<SchoolHomeContent> data) {
        dataListWeakReference = new WeakReference<>(data);
    }

    /**
     * Reads the list at most once: it clears and drops the reference, so a second call returns
     * null until setData runs again. It also returns null if the list was already
     * garbage-collected.
     */
    public List<SchoolHomeContent> getData() {
        List<SchoolHomeContent> data = null;
        if (dataListWeakReference != null) {
            data = dataListWeakReference.get();
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }
        return data;
    }
}
