/*
 * Serializable comment record holding text, creation time, duration, an optional voice url and the
 * author Member. It implements MultiItemEntity so that a multi-type list adapter can choose the
 * row layout from getItemType.
 */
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * 1: 学生的留言，2: 老师的留言。
     */
    @Override
    public int getItemType() {
        // Only a non-null member whose roleId equals 2 gives 1. A null member, a null roleId or
        // any other roleId, such as 1 or 3, gives 2. Checking the boxed roleId for null before ==
        // 2 avoids an unboxing NullPointerException.
        return member != null && member.getRoleId() != null && member.getRoleId() == 2 ? 1 : 2;
    }
}
