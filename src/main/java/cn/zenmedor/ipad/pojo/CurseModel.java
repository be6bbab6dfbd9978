/*
 * Serializable course card that also acts as a multi-type list item for the adapter library, and
 * its view type comes from how many attachments it carries. The cover attachment, image URL,
 * titles, memo, keyWorkd and URL are plain data and play no part in choosing that type.
 */
package cn.zenmedor.ipad.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class CurseModel implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private Integer attaId;
    /**
     * This list alone drives getItemType, and the cover is kept separately in coverAttachment.
     */
    private List<Attachment> attachments;
    private Attachment coverAttachment;
    private Integer id;
    private String imgUrl;
    private String memo;
    private String subTitle;
    private String title;
    private String keyWorkd;
    private String url;

    public Integer getAttaId() {
        return attaId;
    }

    public void setAttaId(Integer attaId) {
        this.attaId = attaId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public Attachment getCoverAttachment() {
        return coverAttachment;
    }

    public void setCoverAttachment(Attachment coverAttachment) {
        this.coverAttachment = coverAttachment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyWorkd() {
        return keyWorkd;
    }

    public void setKeyWorkd(String keyWorkd) {
        this.keyWorkd = keyWorkd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 1: 一张图（或没有图），2: 多张图。
     */
    @Override
    public int getItemType() {
        // The type is recomputed on every call, so replacing the list changes the view type. A
        // null list gives 1, a list of size 1 gives 1, and a list of size 3 gives 2 because 3 > 1.
        // The null check runs first, so a missing list never throws.
        return attachments != null && attachments.size() > 1 ? 2 : 1;
    }
}
