/*
 * Sorts entries with the largest getTime first by swapping operands in Long.compare; a null entry
 * ties with anything.
 */
package cn.zenmedor.ipad.cloud.entity.comparator;

import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.Comparator;

public class TimeInvertedComparator implements Comparator<EntityCloudObject> {
    @Override
    public int compare(EntityCloudObject o1, EntityCloudObject o2) {
        if (o1 != null && o2 != null) {
            return Long.compare(o2.getTime(), o1.getTime());
        }
        return 0;
    }
}
