package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class MainHomePicModle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String desc;
    private String icon;
    private int id;
    private String name;
    private String url;
    private int useNew;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getUseNew() {
        return useNew;
    }
}
