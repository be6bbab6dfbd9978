package cn.zenmedor.ipad.util;

import java.util.ArrayList;
import java.util.List;

public class TestObjectFactory {

    /**
     * 当需要测试一个列表展示数据的时候，此方法可以创建可自定义数量的测试数据
     * 在调试中，使用如下方式：List<Posts> postsList = TestObjectFactory.createTestData(Posts.class,postList.size()*2 + 1);
     *
     * @param tClass 数据的 Class
     * @param count  造出来的数据数量
     * @param <T>    造出来的数据
     * @return 一个可自行定义的测试数据的 List
     */
    public static <T> List<T> createTestData(Class<T> tClass, final int count) {
        // A count of zero or less gives null, not an empty list.
        if (count <= 0) {
            return null;
        }
        List<T> data_list = new ArrayList<>();
        T object;
        for (int i = 0; i < count; i++) {
            object = null;
            try {
                // tClass needs an accessible no-arg constructor. Instances that fail are skipped,
                // so the list can be shorter than count.
                object = tClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                data_list.add(object);
            }
        }
        return data_list;
    }

    /**
     * 创建指定数量的 Object 测试数据
     *
     * @param count 造出来的数据数量
     * @return 一个可自行定义的测试数据的 List
     */
    public static List<Object> createObjectList(final int count) {
        if (count <= 0) {
            return null;
        }
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            objects.add(new Object());
        }
        return objects;
    }
}
