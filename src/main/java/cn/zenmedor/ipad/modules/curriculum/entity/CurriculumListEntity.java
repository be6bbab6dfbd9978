/*
 * Serializable record of a name, a type id, a lesson id and a type name.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CurriculumListEntity implements Serializable {
    public String name;

    public int typeId;

    public int lessonId;

    public String typeName;
}
