package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolLeftMenuSection implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<SchoolLeftMenuBean> functions;
    private String icon;
    private Integer id;
    private String name;

    public ArrayList<SchoolLeftMenuBean> getFunctions() {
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
