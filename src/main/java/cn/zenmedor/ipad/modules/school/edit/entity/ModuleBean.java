/*
 * Serializable record of one module: its name, content type, sort order and on/off state, which
 * the edit adapters read.
 */
package cn.zenmedor.ipad.modules.school.edit.entity;

import java.io.Serializable;

public class ModuleBean implements Serializable {
    public int id;
    public int orgId;
    public String name;
    public int contentType;
    public int sort;
    public int state;
    public int isSystem;
    public long createTime;
}
