/*
 * Opens a web page for live sign-up, adding the current member's id and organisation id as query
 * parameters.
 */
package cn.zenmedor.ipad.activity;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

public class LiveSignUpWebActivity extends BaseWebActivity{
    @Override
    public String loadWebUrl() {
        // A missing member or missing id becomes -1, so a null member produces
        // "memberId=-1&orgId=-1".
        int id = member != null ? (member.getId() != null ? member.getId() : -1) : -1;
        int orgId = member != null ? (member.getOrgId() != null ? member.getOrgId() : -1) : -1;
        return NetworkUrlSwitcher.getUrl(HttpServerURI.LIVE_SIGN_UP) + "memberId=" + id + "&orgId=" + orgId;
    }
}
