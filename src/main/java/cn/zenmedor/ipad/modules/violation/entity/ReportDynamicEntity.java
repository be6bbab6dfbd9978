/*
 * A reported dynamic: a DynamicBean plus recordMember, the member who filed the report.
 */
package cn.zenmedor.ipad.modules.violation.entity;

import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.pojo.SimpleMember;

public class ReportDynamicEntity extends DynamicBean {
    public SimpleMember recordMember;
}
