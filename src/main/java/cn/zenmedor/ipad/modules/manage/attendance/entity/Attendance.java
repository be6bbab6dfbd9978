/*
 * Plain serializable record of one attendance session as the presenters receive it from the
 * server: the owning teacher and class, the timing fields, and the students who signed in as
 * SimpleMember entries.
 */
package cn.zenmedor.ipad.modules.manage.attendance.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤对象
 */

public class Attendance implements Serializable {
    //状态
    public int state;
    public int stuNum;
    //主键id
    public int id;
    //班级
    public int groupId;
    //老师
    public int memberId;
    //老师名字
    public String trueName;
    //系统名字
    public String systemName;
    //创建时间
    public long createTime;
    //更新时间
    public long updateTime;
    public String userName;
    //结束考勤时间
    public long endTime;
    //签到学生信息
    public List<SimpleMember> orgSignStudents;
}
