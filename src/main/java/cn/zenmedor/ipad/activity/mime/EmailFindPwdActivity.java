package cn.zenmedor.ipad.activity.mime;

import cn.zenmedor.ipad.base.BaseWebActivity;

/**
 * Finding a password by e-mail, opened from BoundPhone1Activity without extras: a web page of the
 * "url" extra; no e-mail request exists in the program.
 */
public class EmailFindPwdActivity extends BaseWebActivity {
}
