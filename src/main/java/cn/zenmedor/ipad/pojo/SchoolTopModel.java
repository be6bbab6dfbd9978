/*
 * Serializable data holder for an item with an id, a title, an int type code and one Attachment.
 * The id is a nullable Integer, while type is a primitive that reads 0 when it was never set.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class SchoolTopModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private Integer id;
    private String title;
    private int type;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
