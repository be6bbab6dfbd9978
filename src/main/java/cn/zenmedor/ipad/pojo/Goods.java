/*
 * Serializable goods record with a name, keywords, memo, type and zip URL, an art type given both
 * as an object and as an id, and two attachments, one for the item and one for its thumbnail. It
 * also carries a checked flag for selection.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class Goods implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The artType object and artTypeId are set independently, and nothing here keeps them in
     * agreement.
     */
    private ArtType artType;
    private Integer artTypeId;
    private Attachment attachment;
    /**
     * goodId and id are separate fields and nothing here links them, so code must read whichever
     * one its source fills.
     */
    private Integer goodId;
    private Integer id;
    private String keywords;
    private String memo;
    private String name;
    private Attachment thumbAttachment;
    private Integer type;
    private String zipUrl;
    /**
     * Defaults to false and, being primitive, is never null; it is serialized along with the rest
     * of the object.
     */
    private boolean checked;

    public ArtType getArtType() {
        return artType;
    }

    public void setArtType(ArtType artType) {
        this.artType = artType;
    }

    public Integer getArtTypeId() {
        return artTypeId;
    }

    public void setArtTypeId(Integer artTypeId) {
        this.artTypeId = artTypeId;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Attachment getThumbAttachment() {
        return thumbAttachment;
    }

    public void setThumbAttachment(Attachment thumbAttachment) {
        this.thumbAttachment = thumbAttachment;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
