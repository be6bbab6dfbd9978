/*
 * Serializable record of six public fields, id, code, name, url, type and desc, which toString
 * lists on one line.
 */
package cn.zenmedor.ipad.modules.account.entity;

import java.io.Serializable;

public class OrgConfig implements Serializable {
    public int id;
    public String code;
    public String name;
    public String url;
    public String type;
    public String desc;

    /**
     * String fields are wrapped in single quotes, and a null one prints as null because string
     * concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "OrgConfig{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
