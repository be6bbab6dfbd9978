package cn.zenmedor.ipad.pojo.org;

import cn.zenmedor.ipad.pojo.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Notice implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Attachment> attachments;
    private int classId;
    private String content;
    private String createName;
    private Date createTime;
    private String headPic;
    private Integer id;
    private String title;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public int getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateName() {
        return createName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
