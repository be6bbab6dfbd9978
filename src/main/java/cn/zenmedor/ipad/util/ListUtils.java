/*
 * Filters a list into a new ArrayList, keeping the elements that pass the predicate in their
 * original order.
 */
package cn.zenmedor.ipad.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    public interface Predicate<T> {
        boolean test(T t);
    }

    /**
     * 满足条件的元素组成的新列表；list 为空时返回空列表
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        // A null list gives an empty list, and the input list is not modified.
        if (list != null) {
            for (T t : list) {
                if (predicate.test(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }
}
