/*
 * Sorts entries by getName in descending String order, as the mirror of NamePositiveComparator.
 */
package cn.zenmedor.ipad.cloud.entity.comparator;

import android.text.TextUtils;

import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.Comparator;

public class NameInvertedComparator implements Comparator<EntityCloudObject> {

    @Override
    public int compare(EntityCloudObject o1, EntityCloudObject o2) {
        if(o1 != null && o2 != null) {
            String name1 = o1.getName();
            String name2 = o2.getName();
            // A null or empty name, or a null entry, counts as equal to any entry.
            if(!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
                return name2.compareTo(name1);
            }
        }
        return 0;
    }
}
