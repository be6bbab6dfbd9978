/*
 * No setters exist, so the fields are filled only by reflection during parsing. toString yields
 * null when the source omits the name.
 */
package cn.zenmedor.ipad.pojo;

import java.util.List;

/**
 * 省市区选择的数据：一个省份，下有城市，城市下有地区名（由 Gson 从 json 数组逐个解析）。
 */
public class JsonBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * 选择器上显示省份名。
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Being static, this class can be created by a parser without an outer JsonBean instance.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
