/*
 * Serializable piece of lesson work with a memo and a list of attachments; the list is held and
 * returned as is, so edits made through the getter change this object.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class LessonWorkModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Attachment> attachments;
    private String memo;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
