/*
 * Pairs an Attachment with a separate attaId and an int state; nothing here checks that attaId
 * matches the attachment's own id. Until they are set, the ints are 0 and the attachment is null.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class HomeworkAttachModel implements Serializable {
    private int state;//多媒体状态
    private  Attachment attachment;//多媒体资料
    private int attaId;//多媒体id

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAttaId() {
        return attaId;
    }

    public void setAttaId(int attaId) {
        this.attaId = attaId;
    }

    @Override
    public String toString() {
        // Prints attaId first, and prints attachment through its own toString, or as "null" when
        // unset.
        return "HomeworkAttachModel{" +
                "attaId=" + attaId +
                ", state=" + state +
                ", attachment=" + attachment +
                '}';
    }
}
