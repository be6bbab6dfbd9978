package cn.zenmedor.ipad.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class StuHomeWorkCommentsModel implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private String comment;
    private long createTime;
    private int duration;
    private Member member;
    private String voiceUrl;

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public Member getMember() {
        return member;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * 1: 学生的留言，2: 老师的留言。
     */
    @Override
    public int getItemType() {
        return member != null && member.getRoleId() != null && member.getRoleId() == 2 ? 1 : 2;
    }
}
