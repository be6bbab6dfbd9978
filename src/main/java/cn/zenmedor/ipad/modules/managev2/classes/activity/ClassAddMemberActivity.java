/*
 * Menu screen for adding members to one class. It loads the class named by the "classId" extra,
 * then offers three actions: open the member search-and-add screen, show the class's chat group
 * number, or open the group's QR code. The presenter delivers the class through showClassesInfo;
 * until then every action returns without effect.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.im.activity.GroupQrCodeActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesDetailView;

/**
 * 班级新增成员
 */
public class ClassAddMemberActivity extends BaseCompatActivity<ClassesDetailPresenter> implements ClassesDetailView {

    private Classes classes;
    /**
     * 0 when the extra is missing; it is still sent to the presenter and forwarded to the add
     * screen.
     */
    private int classId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getIntExtra("classId", 0);
    }

    @Override
    protected void initData() {
        mPresenter = new ClassesDetailPresenter(this);
        mPresenter.getClassInfo(classId);
    }

    @OnClick({R.id.ib_back, R.id.ll_fun1, R.id.ll_fun2, R.id.ll_fun3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_fun1:
                if (classes == null) return;
                startActivity(new Intent(this, ClassAddMemberOperationActivity.class)
                        .putExtra("classId", classId)
                        .putExtra("className", classes.className)
                );
                break;
            case R.id.ll_fun2:
                if (classes == null) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(String.format("群编号:%s", classes.imGroupId));
                builder.setPositiveButton("确定", null).show();
                break;
            case R.id.ll_fun3:
                if (classes == null) return;
                // A group id of 0 or less means there is no group; for example, a class with
                // imGroupId 0 gets a message instead of the QR screen.
                if (classes.imGroupId <= 0) {
                    message("该班级暂无班级群");
                    return;
                }
                startActivity(new Intent(this, GroupQrCodeActivity.class)
                        .putExtra("groupId", classes.imGroupId)
                        .putExtra("groupName", classes.className)
                        .putExtra("systemGroup", true)
                );
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_add_member;
    }

    @Override
    public void showClassesInfo(Classes classes) {
        // Stored for the click handlers, which read className and imGroupId from it.
        this.classes = classes;
    }
}
