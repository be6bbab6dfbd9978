/*
 * Serializable category with a code, an id, a number, two separately stored names (catName and
 * name) and a checked flag. The boxed id and no stay null when absent, while the primitive checked
 * defaults to false.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catName;
    private String code;
    private Integer id;
    private String name;
    /**
     * Unboxing a missing no into an int throws NullPointerException.
     */
    private Integer no;
    /**
     * Not transient, so a selection state is serialized along with the data.
     */
    private boolean checked;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
