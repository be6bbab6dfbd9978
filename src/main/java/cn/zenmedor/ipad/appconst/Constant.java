package cn.zenmedor.ipad.appconst;

/**
 * 校内资料的网页路径。只有路径没有主机，调用方经 NetworkUrlSwitcher.getUrl 补上主机，
 * 再在后面接 "?参数"。
 */
public class Constant {

    // 添加机构课程
    public static final String URL_ADD_ORG_COURSE = "/SchoolManage/internalData/addOrgCourse.html";
    // 编辑校内图片、作品、视频、书籍的分类
    public static final String URL_EDIT_INTERNAL_PICTURE_WORK_TYPE = "/SchoolManage/internalData/editType.html";
    // 选择校内图片、作品的分类
    public static final String URL_CHECK_INTERNAL_PICTURE_WORK_TYPE = "/SchoolManage/internalData/checkType.html";
    // 编辑、选择校内视频的分类
    public static final String URL_EDIT_INTERNAL_VIDEO_TYPE = "/SchoolManage/internalData/editVideoType.html";
}
