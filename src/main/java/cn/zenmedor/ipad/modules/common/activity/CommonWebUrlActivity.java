/*
 * Web screen that hides the menu button and loads the url extra. A value that is only a path gets
 * the server address from NetworkUrlSwitcher in front.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.view.View;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

/**
 * 通用网页：打开 intent 里的 url（聊天里的网页消息等），只有路径的地址补上服务器
 */
public class CommonWebUrlActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        ivMenu.setVisibility(View.GONE);
    }

    @Override
    public String loadWebUrl() {
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.toLowerCase().startsWith("http")) {
            url = NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL) + url;
        }
        return url;
    }
}
