/*
 * A serializable comment record with public fields only; member and commentMember are both
 * SimpleMember values.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class DynamicComment implements Serializable {
    public int id;
    public String content;
    /**
     * Compared with the current member's id to pick the removal endpoint.
     */
    public int memberId;
    public SimpleMember member;
    public SimpleMember commentMember;
    public long createTime;
    public String likeMark;
    public int commentNumber;
    public int likeNumber;
    public int contentId;
    public int top;
}
