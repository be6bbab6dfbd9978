/*
 * Web page screen built on BaseWebActivity that hides the menu, keeps any title already set
 * (otherwise 通知) and loads the url extra.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.view.View;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

/**
 * 通知里的网页链接附件（contentType 4）：打开 intent 里的 url
 */
public class NoticeWebContentActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        ivMenu.setVisibility(View.GONE);
        if (tvTitle.getText().length() == 0) {
            tvTitle.setText("通知");
        }
    }

    @Override
    public String loadWebUrl() {
        String url = getIntent().getStringExtra("url");
        // A url that does not start with http, in any letter case, gets the OUTURL base from
        // NetworkUrlSwitcher in front. A missing extra stays null.
        if (url != null && !url.toLowerCase().startsWith("http")) {
            url = NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL) + url;
        }
        return url;
    }
}
