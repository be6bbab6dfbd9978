/*
 * Web page screen built on BaseWebActivity. It loads the url extra, prefixing relative paths with
 * the OUTURL base from NetworkUrlSwitcher. The menu icon is hidden unless the intent passes
 * isHideMenu false. The back icon walks back through the web history before leaving the screen.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;

public class H5WebUrlActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        // The extra defaults to true, so callers must pass false to show the menu.
        boolean isHideMenu = getIntent().getBooleanExtra("isHideMenu", true);
        ivMenu.setVisibility(isHideMenu ? View.GONE : View.VISIBLE);
    }

    @Override
    public String loadWebUrl() {
        String url = getIntent().getStringExtra("url");
        // The check ignores case and only looks for the "http" prefix, so https urls also pass. A
        // path such as "/exam/list" gets the OUTURL base put in front; a null url is returned as
        // null.
        if (url != null && !url.toLowerCase().startsWith("http")) {
            url = NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL) + url;
        }
        LogUtil.d(this,"url=" + url);
        return url;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Pages inside the web view are popped first; only when there is no history left does
            // the back icon leave through onBackPressed.
            if (webView.canGoBack()) {
                webView.goBack(); //返回上个页面
                return;
            } else {
                onBackPressed();
            }
        } else {
            // Any other tapped view, here the menu icon, is handled by BaseWebActivity.
            super.onClick(v);
        }

    }
}
