package cn.zenmedor.ipad.activity;

/**
 * School web page that adds a course to the school's materials: loads the "url" extra, a path on the app's host.
 */
public class OrgAddCourseUrlActivity extends H5WebUrlActivity {
}
