/*
 * Web page screen that adds a right header button for two help pages. After the parent loads url,
 * the button reads "客服中心" for aboutNew.html, "全部教程" for yunpanHelp.html, and is hidden for every
 * other URL or a null one. Taps on that button open the matching page; ib_back taps go to the
 * parent's handler.
 */
package cn.zenmedor.ipad.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.H5WebUrlActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.util.LogUtil;

public class WebURLWidthLogoActivity extends WebURLActivity {


    @Bind(R.id.tvRightBtn)
    TextView tvRightBtn;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // url is set by WebURLActivity; a null url hides the button, the same as an unmatched one.
        if (url != null) {
            if (url.endsWith("aboutNew.html")) {
                tvRightBtn.setText("客服中心");
                tvRightBtn.setVisibility(View.VISIBLE);
            } else if (url.endsWith("yunpanHelp.html")) {

                tvRightBtn.setText("全部教程");
                tvRightBtn.setVisibility(View.VISIBLE);

            } else {
                tvRightBtn.setVisibility(View.GONE);
            }

        } else {
            tvRightBtn.setVisibility(View.GONE);
        }


        LogUtil.d(this, "url:" + url);
    }

    @OnClick({R.id.tvRightBtn, R.id.ib_back})
    @Override
    public void onViewClicked(View view) {
        // The right button can only be tapped on the two help pages; aboutNew.html opens the
        // customer service center, and the other branch opens the tutorial.
        if (view.getId() == R.id.tvRightBtn) {
            if (url.endsWith("aboutNew.html")) {
                goCustomerServiceCenterActivity();
            } else if (url.endsWith("")) {
                goUseTutorial();
            }
        } else {
            super.onViewClicked(view);
        }
    }

    private void goCustomerServiceCenterActivity() {

        // The customer service page opens in another instance of this class, so it keeps the same
        // header and button logic.
        Intent intent = new Intent(this, WebURLWidthLogoActivity.class);
        intent.putExtra("title", "客服中心");
        intent.putExtra("url", HttpServerURI.OUTURL + "/customerServiceCenter.html");
        this.startActivity(intent);




    }



    private void goUseTutorial(){
        Intent intent = new Intent();
        intent.setClass(this, H5WebUrlActivity.class);
        intent.putExtra("url","/SchoolManage/useTutorial/useTutorial.html");
        startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain tvRightBtn and ib_back, since the binder requires both.
        return R.layout.activity_web_whith_logo;
    }

}
