package cn.zenmedor.ipad.activity;

import cn.zenmedor.ipad.base.BaseWebActivity;

/**
 * Web page of a notice: loads the "url" extra.
 */
public class NoticeWebUrlActivity extends BaseWebActivity {
}
