package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgNews implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String cover;
    private Date createTime;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
