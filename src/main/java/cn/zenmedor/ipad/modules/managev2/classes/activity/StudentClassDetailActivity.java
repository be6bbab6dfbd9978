/*
 * Class detail screen that loads one class's information through a presenter and shows it in a
 * pull-to-refresh layout. The class id and an initial title come from the launching intent.
 * initData creates the presenter and triggers an automatic refresh, whose callback asks the
 * presenter for the class. The presenter answers through showClassesInfo or errorData, and both
 * stop the refresh spinner. Buttons open the member lists, notices, cloud files, timetable and
 * homework screens, passing the class id or the loaded class.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudHomeActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesDetailView;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListStudentActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class StudentClassDetailActivity extends BaseCompatActivity<ClassesDetailPresenter> implements ClassesDetailView, OnRefreshListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.tv_class_desc)
    TextView tvClassDesc;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;
    @Bind(R.id.tv_teacher_number)
    TextView tvTeacherNumber;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the "classId" extra, defaulting to 0 when the extra is absent; notices, cloud and
     * timetable are opened with this value.
     */
    private int classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_class_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getIntExtra("classId", 0);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The listener must be set before initData calls autoRefresh, otherwise the automatic
        // refresh would not reach onRefresh and nothing would load.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // onRefresh dereferences mPresenter, so it has to be assigned before autoRefresh fires the
        // refresh callback.
        mPresenter = new ClassesDetailPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The first request and every pull-down refresh go through here; the answer comes back in
        // showClassesInfo or errorData.
        mPresenter.getClassInfo(classId);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // This screen has no paging, so only a failed refresh needs its spinner stopped; the null
        // check covers a callback that arrives after the views were unbound.
        if (!isLoadMore && this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
        }
    }

    /**
     * Holds the last loaded class, and is null until a response arrives or when the response was
     * empty; the member-list buttons do nothing while it is null.
     */
    private Classes classes;

    @Override
    public void showClassesInfo(Classes classes) {
        // The spinner is stopped before the null check so an empty response still ends the
        // refresh.
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
        }
        this.classes = classes;
        if (this.classes == null) {
            return;
        }
        // Replaces the intent title with the loaded class name, which the timetable button later
        // reads back from tvTitle.
        tvTitle.setText(classes.className);
        tvClassName.setText(classes.className);
        // Joins graduateYear and imGroupId as "<graduateYear>/<label>:<imGroupId>", where the
        // label reads "class number".
        tvClassDesc.setText(String.format("%s/班级编号:%s", classes.graduateYear, classes.imGroupId));
        tvDesc.setText(classes.classDesc);
        tvStudentNumber.setText(String.valueOf(classes.stuNum));
        tvTeacherNumber.setText(String.valueOf(classes.teacherNum));
    }

    @OnClick({R.id.ib_back, R.id.tv_text_student, R.id.tv_text_teacher, R.id.tb_notice, R.id.tb_cloud, R.id.tb_courseware, R.id.tb_homework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_text_student:
                // Both member buttons open the same screen with the loaded class's own id,
                // read-only (checkEnable false); they differ only in memberRoleId, 2 for students
                // and 1 for teachers.
                if (classes != null) {
                    startActivity(new Intent(this, ClassesMemberActivity.class)
                            .putExtra("title", classes.className)
                            .putExtra("classId", classes.id)
                            .putExtra("checkEnable", false)
                            .putExtra("memberRoleId", 2));
                }
                break;
            case R.id.tv_text_teacher:
                if (classes != null) {
                    startActivity(new Intent(this, ClassesMemberActivity.class)
                            .putExtra("title", classes.className)
                            .putExtra("classId", classes.id)
                            .putExtra("checkEnable", false)
                            .putExtra("memberRoleId", 1));
                }
                break;
            case R.id.tb_notice:
                // Unlike the member buttons, these use the intent's classId, so they work even
                // before the class info has loaded.
                startActivity(new Intent(this, NoticeListActivity.class).putExtra("classId", classId));
                break;
            case R.id.tb_cloud:
                startActivity(new Intent(this, CloudHomeActivity.class).putExtra("classId", classId));
                break;
            case R.id.tb_courseware:
                // The timetable screen takes an OrgClasses object, built here from the intent id
                // and whatever title is currently displayed.
                OrgClasses orgClasses = new OrgClasses();
                orgClasses.setId(classId);
                orgClasses.setClassName(tvTitle.getText().toString());
                startActivity(new Intent(this, MuliteTimeTableFragmentActivity.class)
                        .putExtra("orgClass", orgClasses));
                break;
            case R.id.tb_homework:
                // The homework list is opened with no class id.
                startActivity(new Intent(this, HomeworkListStudentActivity.class));
                break;
        }
    }
}
