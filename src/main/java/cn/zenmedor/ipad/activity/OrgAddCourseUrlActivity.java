package cn.zenmedor.ipad.activity;

import cn.zenmedor.ipad.base.BaseWebActivity;

/**
 * School web page that adds a course to the school's materials: loads the "url" extra.
 */
public class OrgAddCourseUrlActivity extends BaseWebActivity {
}
