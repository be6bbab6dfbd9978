/*
 * Serializable holder of a single Integer id; it has no other state, and the id is null until
 * setId is called.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * 书的一页
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
