/*
 * Payload for the management home screen: the latest notice, the groups of functions, and the
 * classes shown on the home page.
 */
package cn.zenmedor.ipad.modules.manage.home.entity;

import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.io.Serializable;
import java.util.List;

/**
 * 管理首页数据
 */
public class SchoolManageDataBean implements Serializable {
    public NoticeBean latestNotice;
    public List<SchoolFunctionsBean> orgFunctions;
    //首页班级
    public List<OrgClasses> classes;
}
