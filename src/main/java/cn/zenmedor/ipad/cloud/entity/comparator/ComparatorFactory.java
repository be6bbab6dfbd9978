/*
 * Maps each CloudSortType to a new instance of its comparator, so a sort needs only the chosen
 * type. A null type, or one with no case, gives null, which callers must check before sorting.
 */
package cn.zenmedor.ipad.cloud.entity.comparator;

import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

import java.util.Comparator;

public class ComparatorFactory {

    public static Comparator<EntityCloudObject> buildComparator(CloudSortType cloudSortType) {
        if (cloudSortType == null) {
            return null;
        }
        switch (cloudSortType) {
            case NAME_POSITIVE:
                return new NamePositiveComparator();
            case NAME_INVERTED:
                return new NameInvertedComparator();
            case TIME_POSITIVE:
                return new TimePositiveComparator();
            case TIME_INVERTED:
                return new TimeInvertedComparator();
            case DOCUMENT_TYPE_ASC:
                return new DocumentTypeAscComparator();
            case DOCUMENT_TYPE_DESC:
                return new DocumentTypeDescComparator();
        }
        // Reached only for a type without a case; every current constant has one.
        return null;
    }
}
