/*
 * Holds an album's id and name; id is a primitive, so an album whose id was never set reads 0
 * rather than null.
 */
package cn.zenmedor.ipad.pojo.video;

import java.io.Serializable;

/**
 * 视频所在的专辑。
 */
public class VideoCatena implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
