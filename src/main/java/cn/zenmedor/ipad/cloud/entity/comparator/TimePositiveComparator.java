/*
 * Sorts entries with the smallest getTime first using Long.compare, which avoids subtraction
 * overflow; a null entry ties with anything.
 */
package cn.zenmedor.ipad.cloud.entity.comparator;

import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.Comparator;

public class TimePositiveComparator implements Comparator<EntityCloudObject> {
    @Override
    public int compare(EntityCloudObject o1, EntityCloudObject o2) {
        if (o1 != null && o2 != null) {
            return Long.compare(o1.getTime(), o2.getTime());
        }
        return 0;
    }
}
