/*
 * Web page activity that hides the menu icon and opens the 3D model page for the objId passed in
 * its intent.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.view.View;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

public class Picture3DWebPreviewActivity  extends BaseWebActivity {

    private int objId;


    @Override
    protected void initView() {
        super.initView();
        ivMenu.setVisibility(View.GONE);
    }

    @Override
    public String loadWebUrl() {
        // A missing extra gives -1, which is appended as objId=-1.
        objId = getIntent().getIntExtra("objId",-1);
        return NetworkUrlSwitcher.getUrl(HttpServerURI.MODEL_3D_WEB_URL) + "objId=" + objId;
    }
}
