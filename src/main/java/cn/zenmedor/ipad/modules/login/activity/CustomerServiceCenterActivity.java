/*
 * Shows a fixed customer service text with no network request. initView sets up the toolbar with
 * its title and hides the right-hand toolbar text. It then fills the content view with a
 * hard-coded description of contact channels, services and the service commitment. initData does
 * nothing, so the screen is complete once initView returns.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;

/**
 * 客服中心
 */
public class CustomerServiceCenterActivity extends BaseCompatActivity {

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
        // Reuses the about-us layout, which supplies the toolbar, title, right-hand text and
        // tv_content views this screen binds.
        return R.layout.acitvity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initToolbar comes from BaseCompatActivity; the title is the same string HelpType uses
        // for CUSTOMER_SERVICE_CENTER.
        initToolbar(toolbar,false,true,"客服中心");
        rightText.setVisibility(View.GONE);
        // Sections are separated by blank lines through \n\n, and each bullet ends with \n so the
        // TextView shows it on its own line; changing any contact detail means editing this
        // string.
        tv_content.setText(
                "“会画了”专业版APP高度重视用户体验和售后服务，我们深知良好的客户支持是软件成功的关键组成部分。我们的客服团队全天候在线，旨在提供及时、专业且贴心的客户服务，确保每一位用户在使用过程中遇到任何疑问或问题时都能得到满意的解决方案。" +

                        "\n\n1. 客服联系方式：用户可通过以下方式联系到我们的客服团队\n" +
                        "• 登录会画了APP，在“我的”界面直接点击“问题反馈”按钮进行留言；\n" +
                        "• 发送电子邮件至我们的客服邮箱：support@helpdesk.example；\n" +
                        "• 致电我们的客服热线：400 000 0000（服务时间：工作日/每天9:00-17:00）。" +

                        "\n\n2. 客服服务内容：\n" +
                        "• 软件操作指导：对于新用户或者对功能有疑问的用户，我们将提供详尽的操作指南或线上教学服务；\n" +
                        "• 技术故障排除：如果您在使用过程中遇到技术故障或应用崩溃等问题，我们的技术支持专员将迅速响应，协助您解决；\n" +
                        "• 资源咨询与答疑：针对APP内的海量美术教育资源，包括作品解析、课件资料、视频教程等，如有疑问可随时咨询；\n" +
                        "• 用户反馈处理：我们非常重视每位用户的建议与反馈，您的每一条意见都将被仔细记录并用于改进产品及优化服务。" +

                        "\n\n3. 服务承诺：\n" +
                        "“会画了”专业版APP始终秉持着“用户至上”的服务理念，力求在最短时间内响应用户需求，提供高效而专业的服务。无论您是对软件使用有任何困惑，还是对教育内容有个性化需求，我们都将以真诚的态度、专业的技能和高效的工作效率为您提供无微不至的关怀和支持。" +

                        "\n\n让我们携手共进，通过“会画了专业版APP”，一同畅游美术教育的广阔天地！");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.toolbar_right_text})
    public void onClickView(View view) {
        view.getId();
    }

}
