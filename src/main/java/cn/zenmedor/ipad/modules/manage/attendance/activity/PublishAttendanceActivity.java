/*
 * Screen for creating an attendance check for a group. Taps flip three toggles, each held as a
 * boolean field and shown through a right-hand icon. The confirm button sends the toggles, with
 * the group id from the launching Intent, to PublishAttendancePresenter. The presenter is created
 * in initData and reports back through publishResult. The fields and the icons stay in step only
 * because each click updates both together.
 */
package cn.zenmedor.ipad.modules.manage.attendance.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.manage.attendance.entity.Attendance;
import cn.zenmedor.ipad.modules.manage.attendance.presenter.PublishAttendancePresenter;
import cn.zenmedor.ipad.modules.manage.attendance.viewfeatures.PublishAttendanceView;

public class PublishAttendanceActivity extends BaseCompatActivity<PublishAttendancePresenter> implements PublishAttendanceView {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_switch_valid_attendance)
    TextView tbSwitchValidAttendance;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.tb_switch_student)
    TextView tbSwitchStudent;
    @Bind(R.id.tb_switch_teacher)
    TextView tbSwitchTeacher;
    /**
     * validAttendance decides whether validMin is sent. student starts on, so an untouched screen
     * targets students only.
     */
    private boolean validAttendance = false;
    private boolean student = true;
    private boolean teacher = false;
    /**
     * Sent as the valid time while validAttendance is on; nothing in this class changes it from 5.
     */
    private int validMin = 5;
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_attendance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("新建签到");
    }

    @Override
    protected void initData() {
        mPresenter = new PublishAttendancePresenter(this);
        // Read once here; if the Intent has no extra, groupId stays null and publishing later
        // sends nothing.
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * One handler for every clickable view; the switch dispatches on the view id.
     */
    @OnClick({R.id.ib_back, R.id.tb_sure, R.id.container_valid_date, R.id.tb_switch_valid_attendance, R.id.tb_switch_student, R.id.tb_switch_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_switch_valid_attendance:
                validAttendance = !validAttendance;
                // The drawable is picked from the new value, so the icon shows the state after the
                // tap: off to on shows icon_open_sign_in.
                Drawable drawable = getDrawable(validAttendance ? R.drawable.icon_open_sign_in : R.drawable.icon_close_sign_in);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so its
                    // minimum size is set first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                tbSwitchValidAttendance.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.tb_switch_student:
                student = !student;
                // The icon follows the student switch state
                Drawable drawable1 = getDrawable(student ? R.drawable.icon_open_sign_in : R.drawable.icon_close_sign_in);
                if (drawable1 != null) {
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                }
                tbSwitchStudent.setCompoundDrawables(null, null, drawable1, null);
                break;
            case R.id.tb_switch_teacher:
                teacher = !teacher;
                Drawable drawable2 = getDrawable(teacher ? R.drawable.icon_open_sign_in : R.drawable.icon_close_sign_in);
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                }
                tbSwitchTeacher.setCompoundDrawables(null, null, drawable2, null);
                break;
            case R.id.tb_sure:
                publishNewAttendance();
                break;
        }
    }

    private void publishNewAttendance() {
        // At least one member type must be chosen; with both off, a toast is shown and no request
        // is made.
        if (!student && !teacher) {
            showToast("请选择至少一种签到成员类型");
            return;
        }
        // The loading dialog and the request happen only when a presenter exists and groupId is
        // non-empty.
        if (mPresenter != null && !TextUtils.isEmpty(groupId)) {
            showDefaultDialog();
            // The valid time is validMin when the switch is on and 0 when it is off: switch on
            // sends 5, switch off sends 0.
            mPresenter.publishNewAttendance(groupId, validAttendance ? validMin : 0, student, teacher);
        }
    }

    @Override
    public void publishResult(boolean isSuccess, Attendance attendance) {
        // The dialog is hidden for both outcomes; on failure the screen stays open with the
        // current toggles.
        hideDefaultDialog();
        if (isSuccess) {
            finish();
        }
    }
}
