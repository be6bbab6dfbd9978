/*
 * Plain holder for one module content entry's type, link, title, description, thumbnail and file.
 */
package cn.zenmedor.ipad.modules.school.edit.entity;

public class ModuleContent {
    public int contentType;
    public String url;
    public String title;
    public String desc;
    public String thumb;
    public String file;
}
