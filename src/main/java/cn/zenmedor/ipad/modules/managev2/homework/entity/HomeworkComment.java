/*
 * A comment on a student's homework that reports itself as text, voice or video to a multi-type
 * list and sorts newest first.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import android.text.TextUtils;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 作业的评论内容
 */
public class HomeworkComment implements Serializable, MultiItemEntity, Comparable {
    // 文字评语
    public static int TEXT = 1;
    // 语音评语
    public static int VOICE = 2;
    //视频评语
    public static int VIDEO = 3;

    public int id;
    public int stuHomeworkId;
    public String comment;
    public int memberId;
    public String voiceUrl;
    public int attaId;
    public List<Attachment> orgAttachments;
    public Attachment attachment;

    public int duration;  // 语音的播放时间
    public int score;  // 分数
    public long createTime;
    public int state;

    /**
     * member : {"id":54}
     */
    public SimpleMember member;

    @Override
    public int getItemType() {
        // Voice wins: a non-empty voiceUrl gives VOICE even if video fields are set; VIDEO needs
        // attaId above 0 plus both attachment and orgAttachments; anything else is TEXT.
        if (!TextUtils.isEmpty(voiceUrl)) {
            return VOICE;
        } else if (attaId > 0 && attachment != null && orgAttachments != null) {
            return VIDEO;
        } else {
            return TEXT;
        }
    }

    @Override
    public int compareTo(Object o) {
        // A time of 2000 against 1000 gives -1, putting this comment first; a null or
        // non-HomeworkComment argument throws inside and yields 0.
        try {
            return this.createTime >= ((HomeworkComment) o).createTime ? -1 : 1;//  根据时间降序排列
        } catch (Exception e) {
            return 0;
        }

    }
}
