/*
 * Serializable home page entry with an int drawable, an int id, a name and a value.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class HomePageItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both drawable and id are primitive, so 0 is their only sign of an unset value.
     */
    private int drawable;
    private int id;
    private String name;
    private String value;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
