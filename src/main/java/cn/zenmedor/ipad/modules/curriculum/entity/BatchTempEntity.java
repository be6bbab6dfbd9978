/*
 * Serializable record of a name, type id, type name and lesson id.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class BatchTempEntity implements Serializable {

    public String name = "";

    public int typeId;

    public String typeName;

    public int lessonId;
}
