/*
 * Serializable holder of a module id, a display name and a parent id, with plain accessors and no
 * logic.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class NextHomePicItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both ids are primitive ints, so an unset moduleId or parentId reads 0 rather than null.
     */
    private int moduleId;
    private String name;
    private int parentId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
