/*
 * A member row in the forbid list, with a state flag the list toggles between 0 and 1.
 */
package cn.zenmedor.ipad.modules.violation.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

public class ReportForbidEntity extends SimpleMember {
    public int state;
}
