/*
 * Serializable named fence whose radius is held as a String, so callers must parse it before any
 * numeric use and must handle text that does not parse.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class GeoFenceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String radius;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
