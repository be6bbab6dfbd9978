package cn.zenmedor.ipad.modules.managev2.homework.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

/**
 * 作业
 */
public class Homework implements Serializable {

    /**
     * id : 1
     * teacherId : 34
     * newDeliveryNum : 0
     * memo : 5b79293831813524613532
     * onlineSubmit : 0
     * createTime : 1579061400000
     * thumb : 0
     * isShowOther : 0
     * artTypeId : 3
     * artTypeName : 色彩课作业
     * member : {"id":34}
     * attachments : null
     * timeoutNum : 0
     * actualNum : 1
     * excellentNum : 0
     * reviewNum : 0
     * unSubmittedNum : 3
     */

    public int id;
    public int teacherId;
    public int newDeliveryNum;
    public String memo;
    public int onlineSubmit;
    public long createTime;
    public int thumb;
    public int isShowOther;
    /**
     * Values 1 to 6 pick the category icon in HomeworkSummaryAdapter; other values show none.
     */
    public int artTypeId;
    public String artTypeName;
    /**
     * May be null, in which case the summary prints "null" as the publisher.
     */
    public SimpleMember member;
    public List<Attachment> attachments;
    /**
     * timeoutNum, actualNum, reviewNum and unSubmittedNum are shown only in the teacher view.
     */
    public int timeoutNum;
    public int actualNum;
    public int excellentNum;
    public int reviewNum;
    public int unSubmittedNum;
    /**
     * The summary cover comes from this single attachment.
     */
    public Attachment attachment;
}
