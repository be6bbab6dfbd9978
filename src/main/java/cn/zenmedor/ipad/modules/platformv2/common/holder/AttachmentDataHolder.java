/*
 * Passes a list of attachments between callers through one lazily created shared instance. setData
 * keeps only a weak reference, and getData returns the list once and drops the reference, so later
 * reads get null until the next setData.
 */
package cn.zenmedor.ipad.modules.platformv2.common.holder;

import cn.zenmedor.ipad.pojo.Attachment;

import java.lang.ref.WeakReference;
import java.util.List;

public class AttachmentDataHolder {
    private static volatile AttachmentDataHolder instance;

    public static synchronized AttachmentDataHolder getInstance() {
        if (null == instance)
            instance = new AttachmentDataHolder();

        return instance;
    }

    private WeakReference<List<Attachment>> dataListWeakReference;

    public void setData(List<Attachment> attachments) {
        dataListWeakReference = new WeakReference<>(attachments);
    }

    public List<Attachment> getData() {
        List<Attachment> attachments = null;
        if (null != dataListWeakReference) {
            // This is null if the list was garbage-collected after setData because nothing else
            // still referenced it.
            attachments = dataListWeakReference.get();
            dataListWeakReference.clear();
            dataListWeakReference = null;
        }

        return attachments;
    }
}
