package cn.zenmedor.ipad.cloud.entity.comparator;

import android.text.TextUtils;

import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.util.LogUtil;

import java.util.Comparator;

/**
 * 文档类型的比较
 */
public class DocumentTypeAscComparator implements Comparator<EntityCloudObject> {

    /**
     * Orders files by lowercased extension, so "JPG" and "jpg" tie. Anything that is not a
     * CloudObjectFile, or has an empty extension, is ordered as an empty extension, before the
     * others. Each comparison is logged.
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
            String postfix1 = cloudObjectFile1 != null ? cloudObjectFile1.getPostfix() : null;
            String postfix2 = cloudObjectFile2 != null ? cloudObjectFile2.getPostfix() : null;
            postfix1 = TextUtils.isEmpty(postfix1) ? "" : postfix1.toLowerCase();
            postfix2 = TextUtils.isEmpty(postfix2) ? "" : postfix2.toLowerCase();
            LogUtil.d(this, "postfix1:" + postfix1 + ",postfix2:" + postfix2);
            return postfix1.compareTo(postfix2);
        }
        return 0;
    }
}
