/*
 * Serializable holder for a single list of attachments; the list may be null and the getter
 * returns it exactly as held.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class InnerBook implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Attachment> attachments;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
