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

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
