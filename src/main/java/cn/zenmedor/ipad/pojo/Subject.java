package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * A subject (project) of the course-track filter: name, id and the filter's checked state.
 */
public class Subject implements InCourseTrackFiltrate, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private boolean checked;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
