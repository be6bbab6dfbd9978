/*
 * Plain serializable holder for a message's text, its creation time and the sending Member; every
 * field stays null until its setter fills it.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class MemberMessages implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private Date createTime;
    /**
     * Java serialization writes this Member along with the message, so whatever is set here must
     * itself be serializable or writing fails.
     */
    private Member fromMember;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Member getFromMember() {
        return fromMember;
    }

    public void setFromMember(Member fromMember) {
        this.fromMember = fromMember;
    }
}
