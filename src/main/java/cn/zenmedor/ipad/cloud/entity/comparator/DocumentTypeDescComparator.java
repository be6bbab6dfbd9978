/*
 * Sorts entries by file extension, highest first, as the descending counterpart of
 * DocumentTypeAscComparator.
 */
package cn.zenmedor.ipad.cloud.entity.comparator;

import android.text.TextUtils;

import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.Comparator;

/**
 * 文档类型的比较
 */
public class DocumentTypeDescComparator implements Comparator<EntityCloudObject> {

    /**
     * Mirror of DocumentTypeAscComparator: the swapped operands give descending lowercased
     * extension order, so non-files and empty extensions come after the others.
     */
    @Override
    public int compare(EntityCloudObject o1, EntityCloudObject o2) {
        if (o1 != null && o2 != null) {
            CloudObjectFile cloudObjectFile1 = null;
            if(o1 instanceof CloudObjectFile) {
                cloudObjectFile1 = (CloudObjectFile) o1;
            }
            CloudObjectFile cloudObjectFile2 = null;
            if(o2 instanceof CloudObjectFile) {
                cloudObjectFile2 = (CloudObjectFile) o2;
            }
            // Entries that are not a CloudObjectFile, or that have no extension, compare as "" and
            // so land after all entries that have one.
            String postfix1 = cloudObjectFile1 != null ? cloudObjectFile1.getPostfix() : null;
            String postfix2 = cloudObjectFile2 != null ? cloudObjectFile2.getPostfix() : null;
            postfix1 = TextUtils.isEmpty(postfix1) ? "" : postfix1.toLowerCase();
            postfix2 = TextUtils.isEmpty(postfix2) ? "" : postfix2.toLowerCase();
            // Example: "PDF" and "doc" become "pdf" and "doc"; "doc".compareTo("pdf") is negative,
            // so the PDF entry comes first.
            return postfix2.compareTo(postfix1);
        }
        // A null entry ties with anything.
        return 0;
    }
}
