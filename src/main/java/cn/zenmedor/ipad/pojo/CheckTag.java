/*
 * Serializable tag made of three strings. The id is a String, not a number, so ids must be
 * compared with equals rather than ==.
 */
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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
