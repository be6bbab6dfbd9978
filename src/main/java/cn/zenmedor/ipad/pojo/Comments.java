/*
 * Serializable comment node holding text, author, time, a like count and a like flag, plus a list
 * of nested Comments of the same type. Replies can therefore nest to any depth, and Java
 * serialization walks the whole tree recursively.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Comments implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment;
    /**
     * Null and empty are different states here, and nothing in this class creates the list, so
     * code that walks the replies must check for null first.
     */
    private ArrayList<Comments> comments;
    private String content;
    private Date createTime;
    private Integer id;
    /**
     * Primitive fields default to 0 and false when no value is set, so an unset count reads as
     * zero likes rather than null.
     */
    private int likeTimes;
    private Member member;
    private boolean like;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ArrayList<Comments> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comments> comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
