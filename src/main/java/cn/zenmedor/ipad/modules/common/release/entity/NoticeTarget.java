package cn.zenmedor.ipad.modules.common.release.entity;

import java.io.Serializable;

/**
 * Description：选择接收人员实体类
 */
public class NoticeTarget implements Serializable {
    public String name;
    /**
     * When false, the adapter draws a blocking overlay over the row.
     */
    public boolean checkable = true;//是否能够被选中
    public boolean check = false;//是否被选中
    public int type;//1-组织 2-班级 3-老师 4-家长 5-学生
    public int classId;
    public int root;//非0表示跟节点
}
