/*
 * Serializable tag tree in which each node has an id, code, name, a secret and an enableSecret
 * switch, plus a list of child nodes of the same type.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class InternalTag implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A leaf has null here unless the source sends an empty list, so code that recurses must treat
     * both as having no children.
     */
    private List<InternalTag> children;
    private String code;
    /**
     * An int, so it reads 0 when unset; this class gives no meaning to any other value.
     */
    private int enableSecret;
    private Integer id;
    private String name;
    private String secret;

    public List<InternalTag> getChildren() {
        return children;
    }

    public void setChildren(List<InternalTag> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getEnableSecret() {
        return enableSecret;
    }

    public void setEnableSecret(int enableSecret) {
        this.enableSecret = enableSecret;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
