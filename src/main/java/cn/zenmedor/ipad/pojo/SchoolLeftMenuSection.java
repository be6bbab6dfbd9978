/*
 * Serializable data holder for one group of the school left menu, holding its id, name and icon
 * plus its list of function entries. The ArrayList is stored and returned as the same reference,
 * so a caller that changes the list changes this section.
 */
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

    public void setFunctions(ArrayList<SchoolLeftMenuBean> functions) {
        this.functions = functions;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
