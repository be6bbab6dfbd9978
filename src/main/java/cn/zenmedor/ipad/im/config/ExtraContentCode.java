/*
 * Integer codes, one per extra-content kind named below, grouped loosely into numeric bands: low
 * single digits, the 20s for notices and lessons, the 50s for dynamic actions, the 60s and 70s for
 * class events, the 80s for approvals, 99 to 102, and 1000 and up. Every value in the class
 * differs from every other, so any of them can be a switch case label without a clash. The bands
 * are not contiguous (58 is unused, for example), and the order of declarations does not follow
 * the numeric order. A new code must be checked against every existing value, not just its
 * neighbours, or two kinds would become indistinguishable.
 */
package cn.zenmedor.ipad.im.config;

public class ExtraContentCode {
    public static final int WORK = 1;
    public static final int PICTURE = 2;
    public static final int VIDEO = 3;
    public static final int COURSE = 4;
    public static final int BOOK = 5;
    public static final int PICTURE_3D = 6;
    public static final int PICTURE_MULTI_3D = 7;
    public static final int BOOK_SINGLE_PAGE = 8;
    public static final int LIVE = 9;
    public static final int CLASS_SCHEDULE = 10;
    public static final int HOME_WORK = 11;
    public static final int LEAVE_APPLY = 21;

    /**
     * These two sit outside the bands used elsewhere: 666 is far above the rest, and 91 falls
     * between the approval codes and 99.
     */
    public static final int KINESTATE_3D = 666;
    public static final int JIAN_DAO_YUN = 91;

    public static final int DYNAMIC_STUDENT_DISENABLE = 51;
    public static final int DYNAMIC_STUDENT_ENABLE = 52;
    public static final int DYNAMIC_COMMENT = 53;
    public static final int DYNAMIC_LIKE = 54;
    public static final int DYNAMIC_DELETE = 55;
    public static final int DYNAMIC_COMMENT_LIKE = 56;
    public static final int DYNAMIC_COMMENT_DELETE = 57;
    public static final int DYNAMIC_REMARK = 59;
    public static final int DYNAMIC_REMARK_REPLY = 60;

    public static final int CLASS_CHANGE = 61;
    public static final int CLASS_DISSOLVE = 62;
    public static final int STUDENT_ROLL_CALL = 63;
    public static final int ATTENDANCE = 64;
    public static final int VIDEO_NOTICE = 72;
    public static final int WEB_NOTICE = 71;
    public static final int NOTICE_SYSTEM = 20;
    public static final int NOTICE_ORG = 25;
    public static final int NOTICE_TEACHER = 26;
    public static final int NOTICE_CLASS = 27;
    public static final int PRE_LESSON = 28;
    public static final int PRE_LESSON_PACK = 29;
    public static final int LIVE_NOTICE = 30;
    public static final int NEWS = 31;
    public static final int CLOUD_FILE_MEDIA = 41;
    public static final int ENABLE_GROUP_MEMBER_CHAT = 42;
    public static final int COMPARISON = 43;
    public static final int CLOUD_FILE = 44;
    public static final int DYNAMIC_ORG_DISENABLE = 73;
    public static final int DYNAMIC_ORG_ENABLE = 74;
    public static final int APPROVE_MESSAGE = 81;
    public static final int APPROVE_MESSAGE2 = 82;
    public static final int APPROVE_MESSAGE3 = 83;
    public static final int APPROVE_MESSAGE4 = 84;

    public static final int EXIT_SYSTEM = 99;
    public static final int CURRICULUM_SHARE = 100;
    public static final int QUESTIONNAIRE = 101;
    public static final int WEB_URL = 102;

    /**
     * The four-digit codes start at 1000 and 1100, so they cannot collide with the two- and
     * three-digit codes above.
     */
    public static final int IMAGE_BODY = 1000;
    public static final int RESOURCE_BUNDLE = 1100;
    public static final int RESOURCE_VIDEO = 1101;
    public static final int RESOURCE_BOOK = 1102;
    public static final int RESOURCE_COURSE_WARE = 1103;

    public static final int PERSONAL_RESOURCE_COURSE_WARE = 1104;

    /**
     * 75 is declared last but numerically falls inside the 71 to 74 run.
     */
    public static final int IMAGE_MESSAGE = 75;
}
