package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class HomePageItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int drawable;
    private int id;
    private String name;
    private String value;

    public int getDrawable() {
        return drawable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
