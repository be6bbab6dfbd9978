/*
 * Groups everything attached to one course: its id, name, owner id and member, its project, and
 * many null-by-default lists of posts, videos and attachments, plus homework and a memo. Getters
 * and setters only read and write the fields, with no checks, copying or defaults. Lists kept in
 * pairs, with and without the "org" prefix, are separate fields that nothing keeps in step.
 */
package cn.zenmedor.ipad.timetable.model;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import java.io.Serializable;
import java.util.List;

public class CourseInfo implements Serializable {
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * the accessors.
     */
    int id;
    String name;
    int memberId;
    CourseProject orgCourseProject;
    /**
     * Declares two Posts lists in one statement; both start null, like every list here.
     */
    List<Posts> orgSyllabuses, syllabuses;
    List<Posts> works;
    List<Posts> orgWorks;
    List<Posts> pictures;
    List<Posts> orgPictures;
    List<Video> videos;
    List<Video> orgVideos;
    Homework homework;
    /**
     * Holds Attachment items, while orgimages below holds Posts, so the two image lists are not
     * interchangeable.
     */
    List<Attachment> images;
    List<Posts> orgimages;
    List<Posts> orgCloudPictures;
    List<Video> orgCloudVideos;
    List<Posts> orgMemberCoursewares;
    /**
     * Memo is free text with no length or format checked here.
     */
    String memo;

    public List<Posts> getOrgMemberCoursewares() {
        // Returns the stored list reference itself, so a caller that adds to or removes from it
        // changes this object.
        return orgMemberCoursewares;
    }

    public void setOrgMemberCoursewares(List<Posts> orgMemberCoursewares) {
        this.orgMemberCoursewares = orgMemberCoursewares;
    }

    public List<Posts> getOrgCloudPictures() {
        return orgCloudPictures;
    }

    public List<Posts> getOrgimages() {
        return orgimages;
    }

    public void setOrgimages(List<Posts> orgimages) {
        this.orgimages = orgimages;
    }

    public void setOrgCloudPictures(List<Posts> orgCloudPictures) {
        this.orgCloudPictures = orgCloudPictures;
    }

    public List<Video> getOrgCloudVideos() {
        return orgCloudVideos;
    }

    public void setOrgCloudVideos(List<Video> orgCloudVideos) {
        this.orgCloudVideos = orgCloudVideos;
    }

    public List<Attachment> getImages() {
        return images;
    }

    public void setImages(List<Attachment> images) {
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Declared among the accessors, but Java gives it the same meaning as the other fields, and
     * toString prints it.
     */
    Member member;

    public CourseProject getOrgCourseProject() {
        return orgCourseProject;
    }

    public void setOrgCourseProject(CourseProject orgCourseProject) {
        this.orgCourseProject = orgCourseProject;
    }

    public List<Posts> getOrgSyllabuses() {
        return orgSyllabuses;
    }

    public void setOrgSyllabuses(List<Posts> orgSyllabuses) {
        this.orgSyllabuses = orgSyllabuses;
    }

    public List<Posts> getSyllabuses() {
        return syllabuses;
    }

    public void setSyllabuses(List<Posts> syllabuses) {
        this.syllabuses = syllabuses;
    }

    public List<Posts> getWorks() {
        return works;
    }

    public void setWorks(List<Posts> works) {
        this.works = works;
    }

    public List<Posts> getOrgWorks() {
        return orgWorks;
    }

    public void setOrgWorks(List<Posts> orgWorks) {
        this.orgWorks = orgWorks;
    }

    public List<Posts> getPictures() {
        return pictures;
    }

    public void setPictures(List<Posts> pictures) {
        this.pictures = pictures;
    }

    public List<Posts> getOrgPictures() {
        return orgPictures;
    }

    public void setOrgPictures(List<Posts> orgPictures) {
        this.orgPictures = orgPictures;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public List<Video> getOrgVideos() {
        return orgVideos;
    }

    public void setOrgVideos(List<Video> orgVideos) {
        this.orgVideos = orgVideos;
    }

    /**
     * Homework is a single object, not a list, and may be null when never set.
     */
    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Because no field is transient, serializing this object also serializes each non-null nested
     * object, and those types must be Serializable for it to succeed.
     */
    @Override
    public String toString() {
        // Prints fields through homework, each list through its own toString; images, orgimages,
        // both cloud lists, the courseware list and memo are left out, so logs never show them.
        return "CourseInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", memberId=" + memberId +
                ", member=" + member +
                ", orgCourseProject=" + orgCourseProject +
                ", orgSyllabuses=" + orgSyllabuses +
                ", syllabuses=" + syllabuses +
                ", works=" + works +
                ", orgWorks=" + orgWorks +
                ", pictures=" + pictures +
                ", orgPictures=" + orgPictures +
                ", videos=" + videos +
                ", orgVideos=" + orgVideos +
                ", homework=" + homework +
                '}';
    }
}
