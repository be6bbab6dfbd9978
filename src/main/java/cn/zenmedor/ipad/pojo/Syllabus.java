/*
 * Serializable tree node for a syllabus. Each node holds an id, a name, a path, a checked flag and
 * an optional list of child nodes of the same class.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class Syllabus implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A leaf may have null children, so any code walking the tree must check for null before it
     * iterates.
     */
    private List<Syllabus> children;
    private Integer id;
    private String name;
    private String path;
    private boolean checked;

    public List<Syllabus> getChildren() {
        return children;
    }

    public void setChildren(List<Syllabus> children) {
        this.children = children;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The flag belongs to this node alone; setting it on a parent does not change its children.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
