/*
 * Serializable pair of a cover Attachment and an Integer id; both start null and change only
 * through their setters.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class OneT2ETopModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment cover;
    private Integer id;

    public Attachment getCover() {
        return cover;
    }

    public void setCover(Attachment cover) {
        this.cover = cover;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
