/*
 * Serializable data for an organization's home screen: its classes, latest notice, function list,
 * module tree, the member's role in the organization and a logo.
 */
package cn.zenmedor.ipad.modules.managev2.home.eneity;

import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.io.Serializable;
import java.util.List;

public class OrganizationIndex implements Serializable {

    public List<OrgClasses> classes;
    public NoticeBean latestNotice;
    public List<OrganizationFunction> orgFunctions;
    public OrganizationFunction orgModules;
    public OrgRoleBean orgRole;
    public String logo;

    /**
     * Role entry that ties a role id to an organization id and gives the role a display name.
     */
    public static class OrgRoleBean implements Serializable {

        public int id;
        public int orgId;
        public int roleId;
        public String name;
    }
}
