/*
 * Shares six lists through static fields: one caller stores a list with a setter, and any later
 * caller in the same process gets the same reference back from the getter. Setters keep the list
 * without copying it, so changes made to it afterwards are visible to readers. A getter returns
 * null until its setter has run, and a value stays until a setter replaces it. The values live
 * only in memory, so a process restart loses them.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import java.util.List;

public class CurriculumIntentHelper {

    private static List<Posts> intentCourseWare;

    /**
     * Holds ReleaseImage objects, whereas intentPictures holds Posts, so the two picture lists are
     * not interchangeable.
     */
    private static List<ReleaseImage> intentTaskPictures;

    private static List<Posts> intentPictures;

    private static List<Video> intentVideos;

    private static List<CurriculumHasRepeatEntity> intentCurriculumHasRepeatEntity;

    /**
     * Holds plain Integer ids rather than entity objects.
     */
    private static List<Integer> intentRemoveImageIds;


    public static List<Integer> getIntentRemoveImageIds() {
        return intentRemoveImageIds;
    }

    public static void setIntentRemoveImageIds(List<Integer> intentRemoveImageIds) {
        CurriculumIntentHelper.intentRemoveImageIds = intentRemoveImageIds;
    }

    public static List<ReleaseImage> getIntentTaskPictures() {
        return intentTaskPictures;
    }

    public static void setIntentTaskPictures(List<ReleaseImage> intentTaskPictures) {
        CurriculumIntentHelper.intentTaskPictures = intentTaskPictures;
    }

    public static List<Posts> getIntentPictures() {
        return intentPictures;
    }

    public static void setIntentPictures(List<Posts> intentPictures) {
        CurriculumIntentHelper.intentPictures = intentPictures;
    }

    public static List<Posts> getIntentCourseWare() {
        return intentCourseWare;
    }

    public static void setIntentCourseWare(List<Posts> intentCourseWare) {
        CurriculumIntentHelper.intentCourseWare = intentCourseWare;
    }

    public static List<Video> getIntentVideos() {
        return intentVideos;
    }

    public static void setIntentVideos(List<Video> intentVideos) {
        CurriculumIntentHelper.intentVideos = intentVideos;
    }

    public static List<CurriculumHasRepeatEntity> getIntentCurriculumHasRepeatEntity() {
        return intentCurriculumHasRepeatEntity;
    }

    public static void setIntentCurriculumHasRepeatEntity(List<CurriculumHasRepeatEntity> intentCurriculumHasRepeatEntity) {
        CurriculumIntentHelper.intentCurriculumHasRepeatEntity = intentCurriculumHasRepeatEntity;
    }
}
