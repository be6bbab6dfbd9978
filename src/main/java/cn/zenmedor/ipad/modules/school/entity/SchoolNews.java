/*
 * A Serializable school news entry for the school home list that always reports the SCHOOL_NEWS
 * row type. It carries the author as a SimpleMember, the referenced syllabus along with its id, a
 * cover id, a status code, a title, a memo, the creation time and the original attachment. In the
 * sample, coverId and the orgAttachment id share the value 1848649, and syllaId equals the sylla
 * id.
 */
package cn.zenmedor.ipad.modules.school.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.Syllabus;

import java.io.Serializable;

public class SchoolNews implements Serializable, EntitySchoolHome {


    /**
     * id : 31
     * memberId : 11791
     * syllaId : 31
     * coverId : 1848649
     * status : 1
     * title : 今早绘本
     * memo : null
     * joinId : null
     * teachingTime : null
     * createTime : 3779
     * updateTime : 1630907135000
     * member : {"name":"老师","nickName":"老师","photoRemotePath":"photo/b5f86f01b2e64fae847252ccffd0cc6f.bmp","id":11791}
     * orgAttachment : {"id":1848649,"memberId":3,"fileType":null,"ossRemotePath":"syllabus/3/323c6b994a42f702aae69788686d57b6.jpg","updateTime":1628064533000,"imageWidth":"1000","imageHeight":"1000"}
     * sylla : {"id":31,"module":{"id":17,"name":"教案管理","exhibitFlag":2,"createTime":1628064461000}}
     */

    public int id;
    public int memberId;
    public int syllaId;
    public int coverId;
    public int status;
    public String title;
    public String memo;
    public long createTime;
    public SimpleMember member;
    public Attachment orgAttachment;
    public Syllabus sylla;

    @Override
    public int getItemType() {
        return MultipleItemSchoolHome.SCHOOL_NEWS;
    }
}
