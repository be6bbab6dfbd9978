/*
 * Serializable data holder with an attachment id, a path, a target string and an int type. Both
 * attId and type are primitives, so an item built without them reads 0 for each rather than null.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class TeaUpImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int attId;
    private String path;
    private String target;
    private int type;

    public int getAttId() {
        return attId;
    }

    public void setAttId(int attId) {
        this.attId = attId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
