/*
 * Serializable history record holding an id, a class name, a long createTime and an Attachment,
 * with the course given both as courseId and as an embedded CourseByMemberEntity.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;

public class CurriculumHistoryRecordsEntity implements Serializable {

    private static final long serialVersionUID = 645412734774945919L;

    public int id;

    public String className;

    public long createTime;

    public Attachment attachment;

    public int courseId;

    public CourseByMemberEntity orgCourse;
}
