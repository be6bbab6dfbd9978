/*
 * Serializable home picture entry with an id, name, description, icon, URL and a useNew int.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class MainHomePicModle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String desc;
    private String icon;
    /**
     * A primitive id, so 0 marks an unset value, unlike the nullable Integer ids used by most
     * other classes in this package.
     */
    private int id;
    private String name;
    /**
     * icon and url are plain strings, and nothing here checks or builds them.
     */
    private String url;
    /**
     * An int rather than a boolean, so it can hold any value, and it reads 0 when unset.
     */
    private int useNew;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUseNew() {
        return useNew;
    }

    public void setUseNew(int useNew) {
        this.useNew = useNew;
    }
}
