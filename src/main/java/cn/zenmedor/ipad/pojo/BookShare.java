/*
 * Serializable holder of share content, share type and thumbnail URL, all plain strings with no
 * checks. shareType is free text, so readers must match it by exact string comparison.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class BookShare implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String shareType;
    private String thumbUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
