package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class CheckTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String text;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
