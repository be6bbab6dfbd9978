/*
 * A serializable post record holding its author, counters, like and collection marks, attachment
 * list and ids, all as public fields with no logic.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;
import java.util.List;

/**
 *
 * Function: 动态
 */
public class DynamicBean implements Serializable {
    public SimpleMember member;
    public int top;
    public long createTime;
    public String collectionMark;
    public String likeMark;
    /**
     * Each attachment chooses its own list view type through getItemType.
     */
    public List<DynamicAttachmentBean> attachments;
    public int id;
    public int contentType;
    public int viewNumber;
    public int collectionNumber;
    public int shareNumber;
    public int commentNumber;
    public int likeNumber;
    public String desc;
    public int state;
    public int memberId;

}
