/*
 * Serializable holder of a name, a topBackground string and an Integer id, with no logic.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class OrgInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String topBackground;
    /**
     * Integer, so an unset id is null and unboxing it to int throws NullPointerException.
     */
    private Integer id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopBackground() {
        return topBackground;
    }

    public void setTopBackground(String topBackground) {
        this.topBackground = topBackground;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
