/*
 * Shows a fixed about text under a toolbar, and opens the customer service screen when the
 * toolbar's right-hand text is tapped. initView titles the toolbar, labels and colours the
 * right-hand text, and fills the content. The click reaches onClickView through the generated view
 * binder, and initData does nothing.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;

public class AoutUsActivity extends BaseCompatActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView rightText;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar,false,true,"关于我们");
        rightText.setText("客服中心");
        // parseColor reads the #RRGGBB form here; a string it cannot parse would throw
        // IllegalArgumentException.
        rightText.setTextColor(Color.parseColor("#747474"));
        // The about text is built in code rather than taken from a string resource, so changing it
        // means editing this literal.
        tv_content.setText("【会画了专业版APP】——开启您的智能美术教育新篇章\n" +
                "\n" +
                "“会画了”品牌，诞生于2016年，由示例星辰集团倾力打造。公司作为国内最早一批专注于美术教育信息化的高新技术企业，拥有丰富的行业经验和深厚的专业积淀，在美术教育资源整合与技术服务方面独树一帜。\n" +
                "\n" +
                "历经十数年的精心积累，“会画了”将海量优秀教师原创作品、大师级艺术珍品、专业摄影高清图片、精良的教学课件、生动详尽的教学视频以及前沿的3D教学资源等尽数网罗，并悉数融入到“会画了专业版APP”的庞大资源库中，为用户提供了一个全面而深入的艺术学习宝库。\n" +
                "\n" +
                "公司集结了一支专业技术研发团队和内容策划团队，他们匠心独具，致力于将优质的教学内容、高效的教学模式、贴心的教学服务通过移动互联网的便捷渠道呈现给各类教学机构及广大学生群体。力求构筑一个开放透明、专业权威的垂直美术教育第三方服务平台，引领美术教育领域的数字化转型浪潮。\n" +
                "\n" +
                "当前，“会画了”的业务触角已延伸至智慧课堂、智慧校园、智慧家校等多个领域，全方位满足教育培训机构、各级学校、教师队伍、学生群体以及家长和社会人士对美术教育的需求。通过提供专业化的美术教育综合解决方案，推动实现教育公平、提升教学质量，让更多人能够感受到美术的魅力，享受高质量的艺术教育体验。");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.toolbar_right_text})
    public void onClickView(View view) {
        // Only the right-hand text is bound to this method; any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                goCustomerServiceCenterActivity();
                break;
        }
    }

    private void goCustomerServiceCenterActivity() {
        // Starts the customer service screen with no extras, on top of this one, which stays open
        // underneath.
        Intent intent1 = new Intent(this, CustomerServiceCenterActivity.class);
        startActivity(intent1);
    }
}
