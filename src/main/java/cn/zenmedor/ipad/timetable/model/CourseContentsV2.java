/*
 * Carries one content item sent when a course is saved; fields are set only by the constructors,
 * so outside this package an item cannot change after creation.
 */
package cn.zenmedor.ipad.timetable.model;

/**
 * 保存课程时提交的一条内容（课件、视频、图片），转成 JSON 放进 courseContentV2
 */
public class CourseContentsV2 {
    int contentId;
    int type;
    String fileRemotePath;
    String userName;

    /**
     * Leaves fileRemotePath and userName null.
     */
    public CourseContentsV2(int contentId, int type) {
        this.contentId = contentId;
        this.type = type;
    }

    public CourseContentsV2(int contentId, int type, String fileRemotePath, String userName) {
        this.contentId = contentId;
        this.type = type;
        this.fileRemotePath = fileRemotePath;
        this.userName = userName;
    }

    public int getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public String getUserName() {
        return userName;
    }
}
