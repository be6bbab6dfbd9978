/*
 * Serializable live category with an icon, id and name, the LiveHome entries it contains, and a
 * checked flag.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class LiveCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private Integer id;
    /**
     * Returned exactly as held, so changes made through the getter alter this category, and
     * serializing the category also serializes every LiveHome inside it.
     */
    private List<LiveHome> liveHomes;
    private String name;
    /**
     * Primitive, so it is false until set, and it is serialized along with the category.
     */
    private boolean checked;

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

    public List<LiveHome> getLiveHomes() {
        return liveHomes;
    }

    public void setLiveHomes(List<LiveHome> liveHomes) {
        this.liveHomes = liveHomes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
