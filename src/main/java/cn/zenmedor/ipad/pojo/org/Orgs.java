/*
 * Carries one organisation's id and name; id is an Integer that stays null until set, so unboxing
 * it earlier throws.
 */
package cn.zenmedor.ipad.pojo.org;

import java.io.Serializable;

public class Orgs implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;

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
