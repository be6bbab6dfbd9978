/*
 * Shows a privacy menu whose rows each open another screen. The data-center row opens
 * PersonDataCenterActivity. The other four rows open WebURLActivity, passing a title and a page
 * URL in the intent extras. Views are bound by ButterKnife after the layout is set, and the
 * toolbar title comes from the privacy string.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity.PersonDataCenterActivity;
import cn.zenmedor.ipad.activity.news.WebURLActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;

public class PrivacyActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_personal_data_center)
    TextView tv_personal_data_center;
    @Bind(R.id.tb_privacy)
    TextView tb_privacy;
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @Bind(R.id.tv_sdk_agreement)
    TextView tv_sdk_agreement;
    @Bind(R.id.tv_personal_data)
    TextView tv_personal_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Binding must follow setContentView, because the ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, getString(R.string.privacy));
    }

    /**
     * One handler serves all five rows and switches on the clicked view's id.
     */
    @OnClick({R.id.tv_personal_data_center, R.id.tb_privacy, R.id.tv_user_agreement, R.id.tv_personal_data, R.id.tv_sdk_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the data center with no extras.
            case R.id.tv_personal_data_center:
                Intent dataCenterIntent = new Intent();
                dataCenterIntent.setClass(this, PersonDataCenterActivity.class);
                startActivity(dataCenterIntent);
                break;
            case R.id.tb_privacy:
                Intent intent = new Intent();
                intent.putExtra("title", "隐私政策");
                // The privacy page and the user agreement page are built from HttpServerURI.OUTURL
                // plus a page name. The SDK list and the personal data list use fixed full
                // addresses instead.
                intent.putExtra("url", HttpServerURI.OUTURL + "/privacyPolicyNew.html");
                intent.setClass(this, WebURLActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_agreement:
                Intent userAgreement = new Intent();
                userAgreement.putExtra("title", "用户协议");
                userAgreement.putExtra("url", HttpServerURI.OUTURL + "/userAgreementProNew.html");
                userAgreement.setClass(this, WebURLActivity.class);
                startActivity(userAgreement);
                break;
            case R.id.tv_sdk_agreement:
                Intent sdkAgreement = new Intent();
                sdkAgreement.putExtra("title", "第三方SDK目录");
                sdkAgreement.putExtra("url", "http://www.vendor.example/mobile/interface/pageThirdPartySdkDir.do");
                sdkAgreement.setClass(this, WebURLActivity.class);
                startActivity(sdkAgreement);
                break;
            // This last case has no break and falls into default, which only breaks.
            case R.id.tv_personal_data:
                Intent personalData = new Intent();
                personalData.putExtra("title", "收集个人信息明示清单");
                personalData.putExtra("url", "http://www.vendor.example/mobile/interface/pageUserInfoList.do");
                personalData.setClass(this, WebURLActivity.class);
                startActivity(personalData);
            default:
                break;
        }
    }
}
