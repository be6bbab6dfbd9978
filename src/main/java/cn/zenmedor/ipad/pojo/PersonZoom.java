package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class PersonZoom implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headPic;
    private String keywords;
    private String moodDesc;
    private String nickName;
    private Attachment thumbAttachment;
    private String trueName;

    public String getHeadPic() {
        return headPic;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMoodDesc() {
        return moodDesc;
    }

    public String getNickName() {
        return nickName;
    }

    public Attachment getThumbAttachment() {
        return thumbAttachment;
    }

    public String getTrueName() {
        return trueName;
    }
}
