/*
 * Shows a read-only summary of a graduated class. initView takes the class id and title from the
 * intent, initData creates the presenter and fetches the class once, and showClassesInfo stores
 * the result and fills four text views. The teacher and student buttons open the member list with
 * checking turned off and do nothing until a class has been stored; back always works.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesDetailView;

/**
 * 已经毕业展示
 */
public class ClassesGraduatedActivity extends BaseCompatActivity<ClassesDetailPresenter> implements ClassesDetailView {
	@Bind(R.id.tv_class_name)
	TextView tvClassName;
	@Bind(R.id.tv_class_desc)
	TextView tvClassDesc;
	@Bind(R.id.tv_student_number)
	TextView tvStudentNumber;
	@Bind(R.id.tv_teacher_number)
	TextView tvTeacherNumber;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	private int classId;

	@Override
	protected void initView(Bundle savedInstanceState) {
		// 0 when the launcher supplied no "classId" extra; the single fetch in initData uses it.
		classId = getIntent().getIntExtra("classId", 0);
		String title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
	}

	@Override
	protected void initData() {
		mPresenter = new ClassesDetailPresenter(this);
		// There is no refresh layout here, so this call is the only fetch the activity makes.
		mPresenter.getClassInfo(classId);
	}

	private Classes classes;

	@Override
	public void showClassesInfo(Classes classes) {
		// Stored so onClick can pass the class's own id and name to the member list.
		this.classes = classes;
		tvClassName.setText(classes.className);
		tvClassDesc.setText(String.format("%s/班级编号:%s", classes.graduateYear,classes.imGroupId));
		tvStudentNumber.setText(String.valueOf(classes.stuNum));
		tvTeacherNumber.setText(String.valueOf(classes.teacherNum));
	}

	@OnClick({R.id.ib_back, R.id.tv_text_student, R.id.tv_text_teacher})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				onBackPressed();
				break;
			case R.id.tv_text_teacher:
				// memberRoleId 1 lists teachers and 2 students; checkEnable is false here, where
				// the detail screen passes true.
				if(classes != null){
					startActivity(new Intent(this, ClassesMemberActivity.class)
							.putExtra("title",classes.className)
							.putExtra("classId",classes.id)
							.putExtra("checkEnable", false)
							.putExtra("memberRoleId", 1));
				}
				break;
			case R.id.tv_text_student:
				if(classes != null){
					startActivity(new Intent(this, ClassesMemberActivity.class)
							.putExtra("title",classes.className)
							.putExtra("classId",classes.id)
							.putExtra("checkEnable", false)
							.putExtra("memberRoleId", 2));
				}
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_classes_graduated;
	}
}
