/*
 * Serializable pair of a name and an id for a curriculum content type.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CurriculumContentTypeEntity implements Serializable {

    private static final long serialVersionUID = -657024644992160473L;

    public String name;

    public int id;
}
