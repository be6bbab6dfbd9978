/*
 * A Serializable container in which every field starts null and is set only when the payload fills
 * it, so readers must check each one before use.
 */
package cn.zenmedor.ipad.modules.school.entity;

import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

public class SchoolHomeDataBean implements Serializable {

    /**
     * 学校首页数据：公告、置顶内容、模块、校园动态、老师
     */

    public NoticeBean notice;

    public List<SchoolHomeContent> top;
    public List<SchoolHomeModuleBean> modules;
    public List<SchoolNews> news;
    public List<SimpleMember> teachers;
}
