/*
 * Serializable tag with an id, a name, an int order and a checked flag. It also holds two nested
 * lists of Tags, secondTags and thirdTags, so one object can carry up to three levels.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class Tags implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private int order;
    /**
     * Both nested lists use the same Tags type, so a second-level tag may carry lists of its own.
     * Either list may be null when absent, so callers must check before they iterate.
     */
    private List<Tags> secondTags;
    private List<Tags> thirdTags;
    private boolean checked;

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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<Tags> getSecondTags() {
        return secondTags;
    }

    public void setSecondTags(List<Tags> secondTags) {
        this.secondTags = secondTags;
    }

    public List<Tags> getThirdTags() {
        return thirdTags;
    }

    public void setThirdTags(List<Tags> thirdTags) {
        this.thirdTags = thirdTags;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
