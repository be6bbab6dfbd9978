/*
 * Passes a list of homework images from a setData call to a later getData call through a lazily
 * created singleton built with double-checked locking. Only a weak reference is held, so the list
 * can be garbage-collected unless its caller still holds it.
 */
package cn.zenmedor.ipad.modules.managev2.homework.holder;

import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkImage;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeworkImageDataHolder {
    private static volatile HomeworkImageDataHolder instance;
    private WeakReference<List<HomeworkImage>> dataListWeakReference;

    public static HomeworkImageDataHolder getInstance(){
        if (instance == null) {
            synchronized (HomeworkImageDataHolder.class) {
                if (instance == null) {
                    instance = new HomeworkImageDataHolder();
                }
            }
        }

        return instance;
    }

    public void setData(List<HomeworkImage> dataList){
        dataListWeakReference = new WeakReference<>(dataList);
    }

    public List<HomeworkImage> getData(){
        List<HomeworkImage> dataList = null;
        if (dataListWeakReference != null) {
            dataList = dataListWeakReference.get();
            // Reading is one-shot: the reference is dropped, so the next getData returns null
            // until setData runs again.
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }
        return dataList;
    }
}
