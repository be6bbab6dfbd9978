package cn.zenmedor.ipad.activity.book;

import cn.zenmedor.ipad.base.BaseWebActivity;

/**
 * Reads a shared picture book online: loads the "url" extra (the book's reading page).
 */
public class ShareBookWebActivity extends BaseWebActivity {
}
