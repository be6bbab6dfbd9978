/*
 * Serializable holder for one homework item as the server sends it: the publishing teacher, the
 * description, the online-submission switch, submission counts, the teacher's attachments and the
 * student's own submission.
 */
package cn.zenmedor.ipad.modules.manage.homework.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Homework implements Serializable {
    public int id;                       //作业标识
    public SimpleMember member;          //发布老师会员
    public int teacherId;                //教师标识
    public String memo;                  //作业描述
    public int thumb;
    public long createTime;              //创建时间
    public int onlineSubmit;             //线上提交：0, 关闭 1，开启
    public Attachment attachment;        //老师上传的作业附件
    public int actualNum;                //实际提交人数
    public int totalNum;                 //班级总人数

    public StuHomeworkBean stuHomework;

    public List<Attachment> attachments;

    /**
     * Wraps the attachment the student uploaded, reached through the outer stuHomework field.
     */
    public static class StuHomeworkBean implements Serializable{
        public Attachment attachment;            //学生上传的作业附件
    }
}
