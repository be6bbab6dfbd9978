/*
 * Shows a fixed text guide on a screen with a toolbar, whose right-hand text button leads to the
 * customer service screen. Binding fills the views before initView runs, and initView then sets
 * the titles and the body text.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;

public class UsingTutorialsActivity extends BaseCompatActivity {

    @Override
    protected int getLayoutId() {
        // The returned layout must contain all four ids bound below, because each lookup is
        // required.
        return R.layout.acitvity_about_us;
    }

    @Override
    protected void initData() {

    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView rightText;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar, false, true, "使用教程");
        rightText.setText("全部教程");
        // The body is a constant string that uses embedded newlines for paragraph breaks, so
        // changing the guide means editing this literal. initData loads nothing.
        tv_content.setText("会画了“学校云”功能，是专为画室和教育机构设计和提供的在线存储服务，主要服务于在校师生，旨在实现教学资源资料等集中存储和归档，便捷访问与共享。为了确保机构数据安全性，我们提供了多重保护，保证用户上传的文件资料不被非法访问，资料仅允许机构内人员查看。\n\n一、关于学校云权限设立\n1、学校资料：全机构所有会画了账号持有者（包含管理员、教师及学生）均可查看，机构管理员可上传和删改学校资料所有内容，教师可上传和删改自己上传内容，学生仅有查看功能。\n2、班级资料：机构建立班级群后自动建立班级对应的共享文件夹，该班级成员（含教师、学生）均可查看，班级教师可上传和删改自己上传内容，学生仅有查看功能。\n\n二、关于如何规范使用学校云\n1、为实现教学资料的高效利用与便捷共享，建议机构规范设立专属文件夹体系，对各类学校资料进行有序归类与整理。\n举例：某大型画室在学校资料内部设立“素描教学体系”文件夹，该文件夹内再设立“素描基础、几何体、静物、石膏像、真人头像”等二级文件夹，二级文件夹下再设立三级文件夹，分门别类建立好整个“素描教学体系”的内容。\n2、专人负责定期更新维护，确保资源的时效性和准确性，从而营造更加系统化、规范化的教学环境，提升整体教学质量与效率。\n举例：某中型画室设立教学副校长为会画了管理员，他定期清理部分陈旧和零散教学内容，为以后的教学提供了极大的便利和节省了很多教学资源。\n3、各机构的教师及管理员在上传图文等教学资料时，应严格遵守国家法律法规，尊重知识产权，确保所有上传内容合法、合规。同时，也要注重资料的专业性与教育价值，避免上传无关、过时或不适宜的教学信息。在营造积极健康的教学氛围的同时，通过高质量、结构清晰、分类明确的资料库建设，为师生提供一个高效便捷的知识获取平台，有力推动教育教学工作的有序开展。\n\n三、关于上传图文内容的说明\n1、在会画了专业版APP内可自主上传图片及视频内容，图片格式支持jpg和png，单张图片建议20MB以内。视频格式支持mp4和mov，单个视频建议1G以内。单个视频如果过大，建议剪辑分段后再上传，参数可设定为分辨率1080P，30fps即可。\n2、如需上传文档、表格、PPT等或是需要批量上传，请联系机构管理员，由管理员在会画了网页管理端进行上传和管理。");
    }

    @OnClick({R.id.toolbar_right_text})
    public void onClickView(View view) {
        if (view.getId() == R.id.toolbar_right_text) {
            goCustomerServiceCenterActivity();
        }
    }

    /**
     * Unlike the login problem screen, this opens CustomerServiceCenterActivity directly and
     * passes no extras.
     */
    private void goCustomerServiceCenterActivity() {
        Intent intent = new Intent(this, CustomerServiceCenterActivity.class);
        startActivity(intent);
    }

}
