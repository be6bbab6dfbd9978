package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class Goods implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArtType artType;
    private Integer artTypeId;
    private Attachment attachment;
    private Integer goodId;
    private Integer id;
    private String keywords;
    private String memo;
    private String name;
    private Attachment thumbAttachment;
    private Integer type;
    private String zipUrl;
    private boolean checked;

    public ArtType getArtType() {
        return artType;
    }

    public Integer getArtTypeId() {
        return artTypeId;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMemo() {
        return memo;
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

    public Integer getType() {
        return type;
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
