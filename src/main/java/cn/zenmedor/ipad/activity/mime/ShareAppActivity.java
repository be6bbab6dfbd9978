/*
 * Overrides only the page address and leaves the loading to BaseWebActivity; the address goes
 * through NetworkUrlSwitcher.getUrl before use.
 */
package cn.zenmedor.ipad.activity.mime;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

/**
 * Shares the app: shows the download-scan page (HttpServerURI.SHARURL).
 */
public class ShareAppActivity extends BaseWebActivity {

    @Override
    public String loadWebUrl() {
        return NetworkUrlSwitcher.getUrl(HttpServerURI.SHARURL);
    }
}
