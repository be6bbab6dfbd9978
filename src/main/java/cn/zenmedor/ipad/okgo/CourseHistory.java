/*
 * Serializable snapshot of how far a course list had got: the page number reached, the posts
 * loaded so far and the chosen syllabus. The setters store the references they are given, so
 * getPosts returns the very list passed to setPosts, and later edits to that list show in the
 * snapshot.
 */
package cn.zenmedor.ipad.okgo;

import java.io.Serializable;
import java.util.List;

import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;

/**
 * 课程列表的浏览记录：页码、已加载的课程和所选大纲，存在 prefs 的 courseHistory 下
 */
public class CourseHistory implements Serializable {

    private int pageNum;
    private List<Posts> posts;
    private Syllabus syllabus;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<Posts> getPosts() {
        return posts;
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    public Syllabus getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(Syllabus syllabus) {
        this.syllabus = syllabus;
    }
}
