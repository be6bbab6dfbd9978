/*
 * Wraps a list of OrgNews; the getter returns the stored list itself, null until set, not a copy.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class OrgNewsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<OrgNews> list;

    public List<OrgNews> getList() {
        return list;
    }

    public void setList(List<OrgNews> list) {
        this.list = list;
    }
}
