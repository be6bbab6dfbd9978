package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List cityList;

    public List getCityList() {
        return cityList;
    }
}
