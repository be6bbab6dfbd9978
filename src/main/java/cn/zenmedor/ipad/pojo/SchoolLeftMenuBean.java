/*
 * Serializable data holder for one school left-menu entry, holding id, name, icon, type and url
 * exactly as set, with no validation. SchoolLeftMenuModels wraps instances of this class and
 * copies their id and icon when it is built from one.
 */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
