/*
 * Serializable lesson entry with a nullable id, a name and one attachment; serializing it needs
 * the attachment, when present, to be serializable too.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LessonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private Integer id;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
