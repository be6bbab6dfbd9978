/*
 * Shows a school news item in the web base screen. It hides the menu button, falls back to a
 * default title and builds the page URL from the id extra.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.view.View;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

/**
 * 校园新闻详情：新闻页面由服务器给出（ORG_NEWS_DETAIL，参数 id 为新闻 id）
 */
public class SchoolNewsContentActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        ivMenu.setVisibility(View.GONE);
        if (tvTitle.getText().length() == 0) {
            tvTitle.setText("校园新闻");
        }
    }

    @Override
    public String loadWebUrl() {
        int id = getIntent().getIntExtra("id", 0);
        // The switcher resolves base plus path, and then the id is appended. A missing extra gives
        // id 0; id 57 gives "...?id=57".
        return NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + HttpServerURI.ORG_NEWS_DETAIL) + "?id=" + id;
    }
}
