/*
 * Serializable notice record filled from the notice endpoints. List rows read type and root to
 * choose the target label, and use className when type is not 1.
 */
package cn.zenmedor.ipad.modules.manage.notice.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {
    public int id;
    public int orgId;
    public int memberId;
    public int type;
    public int root;
    public int classId;
    public List<NoticeAttachmentBean> noticeAttachments;
    public int state;
    public long createTime;
    public String title;
    public String content;
    public String className;
    public SimpleMember member;
}
