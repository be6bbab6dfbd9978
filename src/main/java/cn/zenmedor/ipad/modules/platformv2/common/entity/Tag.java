/*
 * Serializable tag node with a name and code, child tags forming a tree, an attachment, and the
 * content resources under it.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;
import java.util.List;

public class Tag implements Serializable {

    public int id;
    public String name;
    public String code;
    public List<Tag> children;
    public Attachment attachment;
    public List<Resource> contents;
    public int choose;
    public boolean checked;

    public Tag() {
    }

    /**
     * Leaves every field except name at its default: null lists, 0 ids and unchecked.
     */
    public Tag(String name) {
        this.name = name;
    }
}
