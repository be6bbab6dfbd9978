/*
 * Serializable tree node for exam types, holding an id, a code, a name, a checked flag and an
 * optional list of child ExamType nodes of the same class.
 */
package cn.zenmedor.ipad.pojo.grk;

import java.io.Serializable;
import java.util.List;

public class ExamType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A leaf may have null or empty children, so recursive walks must handle both cases.
     */
    private List<ExamType> children;
    private String code;
    private Integer id;
    private String name;
    /**
     * Starts false and lives on each node separately; checking a parent does not touch its
     * children.
     */
    private boolean checked;

    public List<ExamType> getChildren() {
        return children;
    }

    public void setChildren(List<ExamType> children) {
        this.children = children;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
