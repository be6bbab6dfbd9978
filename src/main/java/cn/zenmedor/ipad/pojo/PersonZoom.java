/*
 * Serializable profile holder: a head picture string, keywords, mood text, nick and true names,
 * and a thumbnail Attachment, with no logic.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class PersonZoom implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * headPic is a String while thumbAttachment is an Attachment; the two are independent, and
     * nothing here chooses one over the other.
     */
    private String headPic;
    private String keywords;
    private String moodDesc;
    private String nickName;
    private Attachment thumbAttachment;
    /**
     * nickName and trueName are separate fields, and this class never falls back from one to the
     * other.
     */
    private String trueName;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getMoodDesc() {
        return moodDesc;
    }

    public void setMoodDesc(String moodDesc) {
        this.moodDesc = moodDesc;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Attachment getThumbAttachment() {
        return thumbAttachment;
    }

    public void setThumbAttachment(Attachment thumbAttachment) {
        this.thumbAttachment = thumbAttachment;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
