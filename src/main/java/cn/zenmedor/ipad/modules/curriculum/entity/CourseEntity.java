/*
 * Serializable course summary holding an id, a name, a type name and a type color kept as a
 * string.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CourseEntity implements Serializable {

    private static final long serialVersionUID = -5084259611422346806L;

    public int id;

    public String name;

    public String typeName;

    public String typeColor;

}
