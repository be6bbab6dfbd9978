/*
 * Menu item ids plus parallel arrays of ids, display labels and drawable icons, one triple of
 * arrays per menu set. Index i of an ID array, the NAME array and the RES array with the same
 * suffix together describe one menu item. Every shown triple has matching lengths: MAIN 6,
 * PLATFORM 7, SYSTEM_MATERIAL 12, ADMIN_STUDENT 1, ADMIN 3, INTERNAL 5 and COLLECT 6. An edit to
 * one array must be repeated at the same index in its two partners. Otherwise labels and icons
 * shift onto the wrong id, or an index overruns the shorter array.
 */
package cn.zenmedor.ipad.im.config;

import cn.zenmedor.ipad.R;

public class ExtraMenuConfig {

    /**
     * Ids in the 100s cover the native, system and top-level entries. The 200s, 300s and 400s hold
     * the admin, internal and collect sets, so the hundreds digit tells the set.
     */
    public static final int EXTRA_NATIVE_IMAGE = 101;
    public static final int EXTRA_NATIVE_CAMERA = 102;
    public static final int EXTRA_SYSTEM_WORK = 103;
    public static final int EXTRA_SYSTEM_PICTURE = 104;
    public static final int EXTRA_SYSTEM_VIDEO = 105;
    public static final int EXTRA_SYSTEM_COURSE = 106;
    public static final int EXTRA_SYSTEM_BOOK = 107;
    public static final int EXTRA_SYSTEM_3D_PICTURE = 108;
    public static final int EXTRA_SYSTEM_NEWS = 109;
    public static final int EXTRA_SYSTEM_CAPABILITY_SET = 110;
    public static final int EXTRA_SYSTEM_3D_MODEL = 111;
    public static final int EXTRA_SYSTEM_ONE_T2E = 112;
    public static final int EXTRA_NATIVE_FILE = 113;
    public static final int EXTRA_NATIVE_UGC = 114;
    public static final int EXTRA_MANAGE = 115;
    public static final int EXTRA_PLATFORM = 116;
    public static final int EXTRA_ORGANIZATION = 117;
    public static final int EXTRA_COLLECT = 118;
    public static final int EXTRA_DOWNLOAD = 119;
    public static final int EXTRA_TEACH = 120;
    public static final int CLASS_LIVE = 121;

    /**
     * Internal ids 301 to 305 follow the same order as EXTRA_ID_INTERNAL below.
     */
    public static final int EXTRA_INTERNAL_WORK = 301;
    public static final int EXTRA_INTERNAL_PICTURE = 302;
    public static final int EXTRA_INTERNAL_VIDEO = 303;
    public static final int EXTRA_INTERNAL_COURSE = 304;
    public static final int EXTRA_INTERNAL_BOOK = 305;

    /**
     * Collect ids run 401 to 407, but EXTRA_ID_COLLECT lists only six of them: 406 is declared yet
     * not placed in that array.
     */
    public static final int EXTRA_COLLECT_WORK = 401;
    public static final int EXTRA_COLLECT_PICTURE = 402;
    public static final int EXTRA_COLLECT_VIDEO = 403;
    public static final int EXTRA_COLLECT_COURSE = 404;
    public static final int EXTRA_COLLECT_BOOK = 405;
    public static final int EXTRA_COLLECT_DOWNLOAD = 406;
    public static final int EXTRA_COLLECT_BOOK_SINGLE = 407;

    /**
     * Admin ids 201 to 207. Only 201, 203 and 207 appear in the admin arrays below.
     */
    public static final int EXTRA_ADMIN_HOMEWORK = 201;
    public static final int EXTRA_ADMIN_PUBLISH_HOMEWORK = 202;
    public static final int EXTRA_ADMIN_TIMETABLE = 203;
    public static final int EXTRA_ADMIN_CLASS_ANNUNCIATE = 204;
    public static final int EXTRA_ADMIN_SCHOOL_ANNUNCIATE = 205;
    public static final int EXTRA_ADMIN_LEAVE = 206;
    public static final int EXTRA_ADMIN_ATTENDANCE = 207;

    /**
     * These arrays are public static and not final, so any code can reassign or mutate them.
     * Writes made at runtime change the menu for every later reader. For example, index 2 pairs
     * EXTRA_MANAGE (115) with the label "管理" and the regulate icon.
     */
    public static int[] EXTRA_ID_MAIN = {
            EXTRA_NATIVE_IMAGE,
            EXTRA_NATIVE_CAMERA,
            EXTRA_MANAGE,
            EXTRA_ORGANIZATION,
            EXTRA_COLLECT,
            EXTRA_DOWNLOAD
    };

    /**
     * Labels line up by index with EXTRA_ID_MAIN: six entries, with the same order required.
     */
    public static String[] EXTRA_NAME_MAIN = {
            "相册", "相机", "管理", "机构云", "收藏", "下载"
    };

    public static int[] EXTRA_RES_MAIN = {
            R.drawable.icon_im_extra_menu_photo_album,
            R.drawable.icon_im_extra_menu_camera,
            R.drawable.icon_im_extra_menu_regulate,
            R.drawable.icon_im_extra_menu_institutions_cloud,
            R.drawable.icon_im_extra_menu_favorite,
            R.drawable.icon_im_extra_menu_download
    };

    /**
     * Index 3 here is EXTRA_TEACH (120), not EXTRA_SYSTEM_COURSE. So position, not numeric id
     * order, decides which label and icon apply.
     */
    public static int[] EXTRA_ID_PLATFORM = {
            EXTRA_SYSTEM_WORK,
            EXTRA_SYSTEM_PICTURE,
            EXTRA_SYSTEM_VIDEO,
            EXTRA_TEACH,
            EXTRA_SYSTEM_BOOK,
            EXTRA_SYSTEM_3D_PICTURE,
            EXTRA_SYSTEM_NEWS
    };

    public static String[] EXTRA_NAME_PLATFORM = {
            "作品", "照片", "视频", "教学", "图集", "3D照片", "资讯"
    };

    public static int[] EXTRA_RES_PLATFORM = {
            R.drawable.icon_im_extra_work_new,
            R.drawable.icon_im_extra_picture_new,
            R.drawable.icon_im_extra_video_new,
            R.drawable.icon_im_extra_teach_new,
            R.drawable.icon_im_extra_book_new,
            R.drawable.icon_im_extra_3d_new,
            R.drawable.icon_im_extra_news_new
    };

    /**
     * This deprecated twelve-entry set is kept aligned with its label and icon arrays. Any code
     * still reading it depends on that alignment.
     */
    @Deprecated
    public static int[] EXTRA_ID_SYSTEM_MATERIAL = {
            EXTRA_NATIVE_IMAGE,
            EXTRA_NATIVE_CAMERA,
            EXTRA_NATIVE_UGC,
            EXTRA_NATIVE_FILE,
            EXTRA_SYSTEM_WORK,
            EXTRA_SYSTEM_PICTURE,
            EXTRA_SYSTEM_VIDEO,
            EXTRA_SYSTEM_COURSE,
            EXTRA_SYSTEM_BOOK,
            EXTRA_SYSTEM_3D_PICTURE,
            EXTRA_SYSTEM_NEWS,
            EXTRA_SYSTEM_ONE_T2E
    };

    @Deprecated
    public static String[] EXTRA_NAME_SYSTEM_MATERIAL = {
            "相册", "相机", "小视频", "文件", "作品", "照片", "视频", "课件", "图集", "3D照片", "资讯", "对照"
    };

    @Deprecated
    public static int[] EXTRA_RES_SYSTEM_MATERIAL = {
            R.drawable.icon_im_chat_extra_menu_photo,
            R.drawable.icon_im_chat_extra_menu_camera,
            R.drawable.icon_im_chat_extra_menu_video,
            R.drawable.icon_im_chat_extra_menu_course,
            R.drawable.icon_im_chat_extra_menu_work,
            R.drawable.icon_im_chat_extra_menu_picture,
            R.drawable.icon_im_chat_extra_menu_video,//SAME
            R.drawable.icon_im_chat_extra_menu_course,
            R.drawable.icon_im_chat_extra_menu_book,
            R.drawable.icon_im_chat_extra_menu_3d,
            R.drawable.icon_im_chat_extra_menu_news,
            R.drawable.icon_im_chat_extra_menu_course
    };

    /**
     * A one-item subset of the admin set, holding only the homework entry.
     */
    public static int[] EXTRA_ID_ADMIN_STUDENT = {
            EXTRA_ADMIN_HOMEWORK
    };

    public static String[] EXTRA_NAME_ADMIN_STUDENT = {
            "作业"
    };

    public static int[] EXTRA_RES_ADMIN_STUDENT = {
            R.drawable.icon_im_extra_menu_job,
    };

    /**
     * Three items: homework, timetable and attendance, in that index order across ids, labels and
     * icons.
     */
    public static int[] EXTRA_ID_ADMIN = {
            EXTRA_ADMIN_HOMEWORK,
            EXTRA_ADMIN_TIMETABLE,
            EXTRA_ADMIN_ATTENDANCE
    };

    public static String[] EXTRA_NAME_ADMIN = {
            "作业",
            "课程表",
            "考勤管理"
    };

    public static int[] EXTRA_RES_ADMIN = {
            R.drawable.icon_im_extra_menu_job,
            R.drawable.icon_im_extra_menu_timetable,
            R.drawable.icon_im_extra_menu_sign_in
    };

    /**
     * Five items, aligned index by index with EXTRA_NAME_INTERNAL and EXTRA_RES_INTERNAL.
     */
    public static int[] EXTRA_ID_INTERNAL = {
            EXTRA_INTERNAL_WORK,
            EXTRA_INTERNAL_PICTURE,
            EXTRA_INTERNAL_VIDEO,
            EXTRA_INTERNAL_COURSE,
            EXTRA_INTERNAL_BOOK
    };

    public static String[] EXTRA_NAME_INTERNAL = {
            "作品", "照片", "视频", "课件", "图集"
    };

    public static int[] EXTRA_RES_INTERNAL = {
            R.drawable.icon_im_extra_work_new,
            R.drawable.icon_im_extra_picture_new,
            R.drawable.icon_im_extra_video_new,
            R.drawable.icon_im_extra_course_new,
            R.drawable.icon_im_extra_book_new
    };

    /**
     * Six items; the last one, 407, pairs with the label "图集单页" and the sigle_image icon.
     */
    public static int[] EXTRA_ID_COLLECT = {
            EXTRA_COLLECT_WORK,
            EXTRA_COLLECT_PICTURE,
            EXTRA_COLLECT_VIDEO,
            EXTRA_COLLECT_COURSE,
            EXTRA_COLLECT_BOOK,
            EXTRA_COLLECT_BOOK_SINGLE
    };

    public static String[] EXTRA_NAME_COLLECT = {
            "作品", "照片", "视频", "课件", "图集", "图集单页"
    };

    public static int[] EXTRA_RES_COLLECT = {
            R.drawable.icon_im_extra_work_new,
            R.drawable.icon_im_extra_picture_new,
            R.drawable.icon_im_extra_video_new,
            R.drawable.icon_im_extra_course_new,
            R.drawable.icon_im_extra_book_new,
            R.drawable.icon_im_extra_sigle_image_new
    };
}
