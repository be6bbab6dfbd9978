/*
 * Stands in for course settings when a teacher has no class yet. It fills the title, the notice
 * text and a create-class label, and shows that label only when the member may create classes.
 * Tapping back leaves; tapping create opens class creation.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;

/**
 * 教师还没有班级时（classId 不大于 0）代替课程设置页显示：提示先有班级，可建班的教师可以去创建班级
 */
public class HaveNoClassActivity extends BaseCompatActivity {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_create)
    TextView tvCreate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_have_no_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("课程设置");
        tvDesc.setText("您还没有班级，有了班级后才能设置课程");
        tvCreate.setText("创建班级");
        tvCreate.setVisibility(MemberInfo.getInstance().createClassEnable() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ib_back, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_create:
                // Calling finish() after starting creation means backing out of the creation
                // screen does not return to this placeholder.
                startActivity(new Intent(this, CreateClassesActivity.class));
                finish();
                break;
        }
    }
}
