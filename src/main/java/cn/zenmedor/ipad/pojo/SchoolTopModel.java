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

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
