/*
 * Shows the details of one class and acts as a hub to its related screens. The class id and title
 * come from the launching intent. The automatic refresh at start, a pull by the user and every
 * restart all ask ClassesDetailPresenter for the class, which answers through showClassesInfo or
 * errorData. showClassesInfo stores the returned Classes and fills the views, and onClick reads
 * that stored object, ignoring every button but back until it is set. Most navigation buttons
 * forward the intent's class id and the title shown in tvTitle.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudHomeActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.modules.managev2.attendance.activity.AttendanceScheduleActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesDetailView;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class ClassesDetailActivity extends BaseCompatActivity<ClassesDetailPresenter> implements ClassesDetailView,OnRefreshListener {
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ib_back)
	ImageView ibBack;
	@Bind(R.id.tv_class_name)
	TextView tvClassName;
	@Bind(R.id.tv_class_desc)
	TextView tvClassDesc;
	@Bind(R.id.tv_teacher_name)
	TextView tvTeacherName;
	@Bind(R.id.tb_classes_set)
	TextView tbClassesSet;
	@Bind(R.id.tv_classes_number)
	TextView tvClassesNumber;
	@Bind(R.id.tv_classes_name)
	TextView tvClassesName;
	@Bind(R.id.tv_classes_summary)
	TextView tvClassesSummary;
	@Bind(R.id.tv_classes_year)
	TextView tvClassesYear;
	@Bind(R.id.tv_student_number)
	TextView tvStudentNumber;
	@Bind(R.id.tv_teacher_number)
	TextView tvTeacherNumber;
	@Bind(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Read once from the intent, and 0 when the launcher supplied no "classId" extra; every fetch
	 * and most navigation buttons use it.
	 */
	private int classId;

	@Override
	protected void initView(Bundle savedInstanceState) {
		classId = getIntent().getIntExtra("classId", 0);
		String title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
		// Registering this activity as the listener is what turns autoRefresh in initData into a
		// call to onRefresh, and so into the first fetch.
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected void initData() {
		mPresenter = new ClassesDetailPresenter(this);
		// autoRefresh shows the indicator and triggers onRefresh, so the first load takes the same
		// path as a user pull; mPresenter must be assigned above before this runs.
		refreshLayout.autoRefresh();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		mPresenter.getClassInfo(classId);
	}

	@Override
	public void errorData(String message, boolean isLoadMore) {
		super.errorData(message, isLoadMore);
		// Only errors with isLoadMore false stop the refresh indicator here. The null check covers a
		// callback arriving after unbind has cleared the view fields.
		if(!isLoadMore && refreshLayout != null){
			refreshLayout.finishRefresh();
		}
	}

	@OnClick({R.id.ib_back, R.id.tb_classes_set, R.id.tv_text_join_check, R.id.tv_text_student, R.id.tv_text_teacher
		,R.id.tb_notice,R.id.tb_attendance,R.id.tb_cloud,R.id.tb_courseware
		,R.id.tb_homework,R.id.tb_grade,R.id.tb_discipline,R.id.tb_comment})
	public void onClick(View view) {
		// Until showClassesInfo has stored a non-null Classes, only back responds; this also
		// guarantees classes is non-null in every case below, including the teacherId check for
		// tb_classes_set.
		if(classes == null && view.getId() != R.id.ib_back){
			return;
		}
		switch (view.getId()) {
			case R.id.ib_back:
				onBackPressed();
				break;
			case R.id.tv_text_join_check:
				showToastLong("班主任可在<消息>界面,对应班级群详情页面,开启'加入需群主同意'");
				break;
			case R.id.tv_text_teacher:
				// Teacher and student buttons open the same member list and differ only in
				// memberRoleId, 1 for teachers and 2 for students. They use the id and name of the
				// loaded Classes rather than the intent values, and pass checkEnable true, unlike
				// the graduated screen.
				if (classes != null) {
					startActivity(new Intent(this, ClassesMemberActivity.class)
							.putExtra("title",classes.className)
							.putExtra("classId",classes.id)
							.putExtra("checkEnable", true)
							.putExtra("memberRoleId", 1));
				}
				break;
			case R.id.tv_text_student:
				if (classes != null) {
					startActivity(new Intent(this, ClassesMemberActivity.class)
							.putExtra("title",classes.className)
							.putExtra("classId",classes.id)
							.putExtra("checkEnable", true)
							.putExtra("memberRoleId", 2));
				}
				break;
			case R.id.tb_notice:
				startActivity(new Intent(this, NoticeListActivity.class)
						.putExtra("classId",classId));
				break;
			case R.id.tb_attendance:
				startActivity(new Intent(this, AttendanceScheduleActivity.class)
						.putExtra("classId",classId)
						.putExtra("className", tvTitle.getText().toString()));
				break;
			case R.id.tb_cloud:
				startActivity(new Intent(this, CloudHomeActivity.class)
						.putExtra("classId",classId));
				break;
			case R.id.tb_courseware:
				// The timetable screen takes one OrgClasses object instead of separate extras, so
				// one is built from the intent's class id and the displayed title.
				OrgClasses orgClasses = new OrgClasses();
				orgClasses.setId(classId);
				orgClasses.setClassName(tvTitle.getText().toString());
				startActivity(new Intent(this, MuliteTimeTableFragmentActivity.class)
						.putExtra("orgClass",orgClasses));
				break;
			case R.id.tb_homework:
				startActivity(new Intent(this, HomeworkListActivity.class)
						.putExtra("classId",classId)
						.putExtra("className",tvTitle.getText().toString()));
				break;
			case R.id.tb_grade:
				// The grade page is a web view that receives parameters as a string map, so
				// classId 7 travels as {"classId": "7"} alongside the relative page path.
				HashMap<String,String> params = new HashMap<>();
				params.put("classId", String.valueOf(classId));
				startActivity(new Intent(this, WebActivity.class)
						.putExtra("url","/SchoolManage/orgScore/orgScoreMain.html")
						.putExtra("params",params));
				break;
			case R.id.tb_discipline:
				startActivity(new Intent(this, ClassDisciplineActivity.class)
						.putExtra("title",tvTitle.getText().toString())
						.putExtra("classId",classId));
				break;
			case R.id.tb_comment:
				startActivity(new Intent(this, TeachCommentActivity.class)
						.putExtra("title",tvTitle.getText().toString())
						.putExtra("classId",classId));
				break;
			case R.id.tb_classes_set:
				//班主任或管理员才可以设置
				if(MemberInfo.getInstance().getId() == classes.teacherId || MemberInfo.getInstance().getOrgId() == 1) {
					startActivity(new Intent(this, ClassesModifyActivity.class)
							.putExtra("classId",classId));
				}else{
					showToast("非班主任和管理员,没有该权限");
				}
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Fetches again whenever the activity returns to the foreground, for instance after
		// ClassesModifyActivity, so edits appear; the presenter is called directly rather than
		// through autoRefresh.
		mPresenter.getClassInfo(classId);
	}

	/**
	 * Holds the last result from the presenter, null before the first answer or after a null one;
	 * onClick relies on that to keep the buttons inactive.
	 */
	private Classes classes;

	@Override
	public void showClassesInfo(Classes classes) {
		// The indicator is stopped before anything else, even for a null result; the null check
		// covers a reply arriving after unbind.
		if(refreshLayout != null){
			refreshLayout.finishRefresh();
		}
		// Storing before the null check means a null reply also drops a previously loaded class,
		// which makes the buttons inactive again.
		this.classes = classes;
		if(classes == null){
			return;
		}
		tvClassName.setText(classes.className);
		// Joins two fields into one line, e.g. graduateYear Y and imGroupId 42 give "Y/班级编号:42".
		tvClassDesc.setText(String.format("%s/班级编号:%s", classes.graduateYear,classes.imGroupId));
		// tvTeacherName and tvClassesSummary both receive classDesc.
		tvTeacherName.setText(classes.classDesc);
		tvClassesNumber.setText(String.valueOf(classes.imGroupId));
		tvClassesName.setText(classes.className);
		tvClassesSummary.setText(classes.classDesc);
		tvClassesYear.setText(classes.graduateYear);
		tvStudentNumber.setText(String.valueOf(classes.stuNum));
		tvTeacherNumber.setText(String.valueOf(classes.teacherNum));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_classes_detail;
	}
}
