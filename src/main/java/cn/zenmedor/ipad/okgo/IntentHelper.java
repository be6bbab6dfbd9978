/*
 * Each kind of value has one process-wide static slot with no synchronization. A reader gets
 * whatever was last set, or null if nothing was set or the process was recreated, since statics do
 * not survive that. Getters return the stored reference itself, so a screen that edits a returned
 * list changes what every later reader gets. The schedule and notice getters cast without
 * checking, so a wrong type argument fails with ClassCastException where the value is used, not
 * inside this class.
 */
package cn.zenmedor.ipad.okgo;

import android.graphics.Bitmap;

import java.util.List;

import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.HomeworkAttachModel;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Teacher;

/**
 * 界面之间传递放不进 Intent 的数据（大图、长列表）：打开前 set，新界面里 get。
 * 每样只有一个位置，后放的覆盖先放的，用完由调用方置空。
 */
public class IntentHelper {
    /**
     * Holds a strong reference until replaced or set to null, so a large image stays in memory all
     * that time.
     */
    private static Bitmap bitmap;
    private static List<Posts> posts;
    /**
     * Same element type as posts but a separate slot, so setting one never replaces the other.
     */
    private static List<Posts> sharePics;
    private static List<Goods> shareBooks;
    /**
     * 课表里复制、调整的课（timetable 的 Schedule），按调用方的类型取出
     */
    private static Object copySchedule;
    /**
     * Second schedule slot, typed Object like copySchedule and read back through the same
     * unchecked cast.
     */
    private static Object changeSchedule;
    private static List<HomeworkAttachModel> intentAttachment;
    /**
     * 通知的附件图片（NoticeAttachmentBean），按调用方的类型取出
     */
    private static List<?> noticeAttachmentList;
    private static List<OrgClasses> orgClasses;
    private static List<LiveCategory> intentLiveCategoryList;
    private static List<SchoolHomeContent> schoolHomeContentList;
    private static List<DetailsDataBean> detailsDataBeanList;
    private static List<Teacher> intentTeachers;
    private static List<Member> member;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        // Overwrites any earlier bitmap; passing null is how the image is released from this
        // holder.
        IntentHelper.bitmap = bitmap;
    }

    public static List<Posts> getPosts() {
        return posts;
    }

    public static void setPosts(List<Posts> posts) {
        IntentHelper.posts = posts;
    }

    public static List<Posts> getSharePics() {
        return sharePics;
    }

    public static void setSharePics(List<Posts> sharePics) {
        IntentHelper.sharePics = sharePics;
    }

    public static List<Goods> getShareBooks() {
        return shareBooks;
    }

    public static void setShareBooks(List<Goods> shareBooks) {
        IntentHelper.shareBooks = shareBooks;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCopySchedule() {
        return (T) copySchedule;
    }

    public static void setCopySchedule(Object copySchedule) {
        IntentHelper.copySchedule = copySchedule;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getChangeSchedule() {
        // Same unchecked cast as getCopySchedule, and it fails the same way on a wrong type.
        return (T) changeSchedule;
    }

    public static void setChangeSchedule(Object changeSchedule) {
        IntentHelper.changeSchedule = changeSchedule;
    }

    public static List<HomeworkAttachModel> getIntentAttachment() {
        return intentAttachment;
    }

    public static void setIntentAttachment(List<HomeworkAttachModel> intentAttachment) {
        IntentHelper.intentAttachment = intentAttachment;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getNoticeAttachmentList() {
        return (List<T>) noticeAttachmentList;
    }

    public static void setNoticeAttachmentList(List<?> noticeAttachmentList) {
        // Accepts a list of any element type; the matching type is restored only by the caller of
        // the getter.
        IntentHelper.noticeAttachmentList = noticeAttachmentList;
    }

    public static List<OrgClasses> getOrgClasses() {
        return orgClasses;
    }

    public static void setOrgClasses(List<OrgClasses> orgClasses) {
        IntentHelper.orgClasses = orgClasses;
    }

    public static List<LiveCategory> getIntentLiveCategoryList() {
        return intentLiveCategoryList;
    }

    public static void setIntentLiveCategoryList(List<LiveCategory> intentLiveCategoryList) {
        IntentHelper.intentLiveCategoryList = intentLiveCategoryList;
    }

    public static List<SchoolHomeContent> getSchoolHomeContentList() {
        return schoolHomeContentList;
    }

    public static void setSchoolHomeContentList(List<SchoolHomeContent> schoolHomeContentList) {
        IntentHelper.schoolHomeContentList = schoolHomeContentList;
    }

    public static List<DetailsDataBean> getDetailsDataBeanList() {
        return detailsDataBeanList;
    }

    public static void setDetailsDataBeanList(List<DetailsDataBean> detailsDataBeanList) {
        IntentHelper.detailsDataBeanList = detailsDataBeanList;
    }

    public static void setIntentTeachers(List<Teacher> intentTeachers) {
        IntentHelper.intentTeachers = intentTeachers;
    }

    public static List<Member> getMember() {
        return member;
    }

    public static void setMember(List<Member> member) {
        // Replaces the slot with the caller's list reference; nothing is copied.
        IntentHelper.member = member;
    }
}
