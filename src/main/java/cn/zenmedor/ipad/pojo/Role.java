/*
 * Serializable data holder for a role, holding a nullable Integer id and a name, with no logic
 * beyond its getters and setters.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * 角色
 */
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String roleName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
