package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class SchoolLeftMenuBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private Integer id;
    private String name;
    private String type;
    private String url;

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
