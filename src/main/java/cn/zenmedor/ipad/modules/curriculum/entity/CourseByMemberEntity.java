/*
 * Serializable course record with an id, a name and a type name, together with a SimpleMember.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class CourseByMemberEntity implements Serializable {

    private static final long serialVersionUID = -2553014708220853868L;

    public int id;

    public SimpleMember member;

    public String typeName;

    public String name;


}
