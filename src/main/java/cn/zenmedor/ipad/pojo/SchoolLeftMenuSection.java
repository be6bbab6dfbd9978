package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class SchoolLeftMenuSection implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SchoolLeftMenuBean> functions;
    private String icon;
    private Integer id;
    private String name;

    public List<SchoolLeftMenuBean> getFunctions() {
        return functions;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
