/*
 * A reported comment: a dynamic comment plus recordMember, the member who filed the report.
 */
package cn.zenmedor.ipad.modules.violation.entity;

import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.pojo.SimpleMember;

public class ReportCommentEntity extends DynamicComment {
    //举报人
    public SimpleMember recordMember;
}
