/*
 * Serializable data holder that pairs a title and an int type with a raw, untyped List. The
 * element type of orgMaterial is not fixed here, so readers must cast each element they take out.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class SchoolMsgOrgModle implements Serializable {

    private static final long serialVersionUID = 1L;

    private List orgMaterial;
    private String title;
    private int type;

    public List getOrgMaterial() {
        return orgMaterial;
    }

    public void setOrgMaterial(List orgMaterial) {
        this.orgMaterial = orgMaterial;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
