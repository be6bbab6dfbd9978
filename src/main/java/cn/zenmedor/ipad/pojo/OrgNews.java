/*
 * Serializable news entry holding text, a cover string, a creation Date, a title, an int type and
 * a url, with no logic of its own.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgNews implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String cover;
    /**
     * The getter hands out the stored Date itself, so changing the returned object changes this
     * entry.
     */
    private Date createTime;
    private String title;
    /**
     * Primitive int, so an entry whose type was never set reads 0; the class gives no value any
     * meaning.
     */
    private int type;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
