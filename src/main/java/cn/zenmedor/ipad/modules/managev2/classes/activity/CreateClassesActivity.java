/*
 * Collects the data for a new class and submits it. Name and description are typed into a shared
 * input dialog, and the graduate year comes from a number picker. The head teacher, admin teacher
 * and extra teachers are picked in a member-choosing screen whose results return through
 * onActivityResult; each answer is kept in a field and echoed to its row. createClasses checks the
 * required fields, shows a progress dialog and passes everything to the presenter, after which
 * createSuccess or errorData hides the dialog. Both dialogs are created lazily and released in
 * onDestroy.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.CreateClassesPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.CreateClassesView;
import cn.zenmedor.ipad.ui.dialog.InputDialog;
import cn.zenmedor.ipad.widget.NumberPickerDialog;

import java.util.ArrayList;
import java.util.Collections;

public class CreateClassesActivity extends BaseCompatActivity<CreateClassesPresenter> implements CreateClassesView {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_classes_name)
    TextView tvClassesName;
    @Bind(R.id.tv_classes_desc)
    TextView tvClassesDesc;
    @Bind(R.id.tv_classes_year)
    TextView tvClassesYear;
    @Bind(R.id.tv_header_teacher_number)
    TextView tvHeaderTeacherNumber;
    @Bind(R.id.tv_admin_teacher_number)
    TextView tvAdminTeacherNumber;
    @Bind(R.id.tv_teacher_number)
    TextView tvTeacherNumber;

    /**
     * Form state is kept apart from the views: the labels only display these values, and
     * createClasses reads the fields, not the labels.
     */
    private String className;
    private String classDesc;
    private String graduateYear;
    /**
     * Member ids start at 0, which createClasses treats as not chosen; any value of 0 or below
     * fails its check.
     */
    private int headerTeacherId;
    private int adminTeacherId;
    /**
     * Null until the multi-member chooser returns a list, and passed to the presenter as null if
     * no teachers were chosen.
     */
    private ArrayList<Integer> teacherIds;

    private InputDialog inputDialog;
    private NumberPickerDialog numberPickerDialog;

    /**
     * These request codes tell onActivityResult which chooser is answering, so they must stay
     * distinct.
     */
    private final int REQUEST_CODE_HEADER_TEACHER = 100;
    private final int REQUEST_CODE_ADMIN_TEACHER = 200;
    private final int REQUEST_CODE_TEACHERS = 300;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_classes;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mPresenter = new CreateClassesPresenter(this);
    }

    @Override
    public void errorData(String errorInfo, boolean isLoadMore) {
        super.errorData(errorInfo, isLoadMore);
        hideDefaultDialog();
    }

    @OnClick({R.id.ib_back, R.id.tv_text_class_name, R.id.tv_text_desc, R.id.tv_text_year,
            R.id.tv_text_header_teacher, R.id.tv_text_admin_teacher, R.id.tv_text_teachers, R.id.tb_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_text_class_name:
                inputClassName();
                break;
            case R.id.tv_text_desc:
                inputClassDesc();
                break;
            case R.id.tv_text_year:
                chooseGraduateYear();
                break;
            case R.id.tv_text_header_teacher:
                // The current choice is sent as a one-element list so the chooser can preselect
                // it; before any choice that list is [0]. Every chooser opened here gets
                // chooseRoleId 1.
                startActivityForResult(new Intent(this, ChooseMemberActivity.class)
                        .putIntegerArrayListExtra("ids", new ArrayList<>(Collections.singletonList(headerTeacherId)))
                        .putExtra("chooseRoleId", 1), REQUEST_CODE_HEADER_TEACHER);
                break;
            case R.id.tv_text_admin_teacher:
                startActivityForResult(new Intent(this, ChooseMemberActivity.class)
                        .putIntegerArrayListExtra("ids", new ArrayList<>(Collections.singletonList(adminTeacherId)))
                        .putExtra("chooseRoleId", 1), REQUEST_CODE_ADMIN_TEACHER);
                break;
            case R.id.tv_text_teachers:
                // Only this chooser allows several picks. A null or empty list is sent as a null
                // extra; otherwise a copy of teacherIds is sent.
                startActivityForResult(new Intent(this, ChooseMemberActivity.class)
                        .putIntegerArrayListExtra("ids", teacherIds != null && teacherIds.size() > 0 ? new ArrayList<>(teacherIds) : null)
                        .putExtra("chooseRoleId", 1)
                        .putExtra("multiChooseEnable", true), REQUEST_CODE_TEACHERS);
                break;
            case R.id.tb_sure:
                createClasses();
                break;
            default:
        }
    }

    /**
     * The single inputDialog is shared with inputClassDesc, so each opening resets the hint,
     * clears old text and replaces the click listener. The dialog serves whichever method opened
     * it last.
     */
    private void inputClassName() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
        }

        inputDialog.setHint("最多输入15个字");
        inputDialog.clearContent();
        inputDialog.setButtonText("确定");
        inputDialog.setOnDialogViewClickListener(v -> {
            String className = inputDialog.getContent();
            // Invalid input keeps the dialog open with a message; for example, a 16-character name
            // is rejected and nothing is stored. The text is not trimmed, so spaces count toward
            // the 15.
            if (TextUtils.isEmpty(className)) {
                message("班级名称不能为空");
                return;
            } else if (className.length() > 15) {
                message("最多输入15个字");
                return;
            }
            // The text is cleared, the dialog closed and the value stored and shown only after
            // both checks pass.
            inputDialog.clearContent();
            inputDialog.dismiss();
            this.className = className;
            tvClassesName.setText(this.className);
        });
        inputDialog.show();
    }

    private void inputClassDesc() {
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
        }
        inputDialog.setHint("最多输入30个字");
        inputDialog.clearContent();
        inputDialog.setButtonText("确定");
        // Same flow as the name, with a 30-character limit. The button only closes the dialog on
        // non-empty text, though createClasses does not require a description.
        inputDialog.setOnDialogViewClickListener(v -> {
            String classDesc = inputDialog.getContent();
            if (TextUtils.isEmpty(classDesc)) {
                message("信息不能为空");
                return;
            } else if (classDesc.length() > 30) {
                message("最多输入30个字");
                return;
            }
            inputDialog.clearContent();
            inputDialog.dismiss();
            this.classDesc = classDesc;
            tvClassesDesc.setText(this.classDesc);
        });
        inputDialog.show();
    }

    private void chooseGraduateYear() {
        if (numberPickerDialog == null) {
            numberPickerDialog = new NumberPickerDialog(this);
        }
        numberPickerDialog.setTitle("设置学届");
        // The listener is reset on each open; the chosen year goes into graduateYear for
        // createClasses and into the year label.
        numberPickerDialog.setOnDialogViewClickListener(v -> {
            graduateYear = numberPickerDialog.getYear();
            tvClassesYear.setText(graduateYear);
            numberPickerDialog.dismiss();
        });
        numberPickerDialog.show();
    }

    /**
     * Checks run in the order name, year, head teacher, admin teacher, so only the first gap is
     * reported; description and extra teachers are optional and may be null.
     */
    private void createClasses() {
        if (TextUtils.isEmpty(className)) {
            showToast("请输入班级名称");
            return;
        }
        if (TextUtils.isEmpty(graduateYear)) {
            showToast("请设置学届");
            return;
        }
        if (headerTeacherId <= 0) {
            showToast("请选择班主任");
            return;
        }
        if (adminTeacherId <= 0) {
            showToast("请选择行政老师");
            return;
        }
        // The dialog stays up until createSuccess or errorData hides it.
        showDefaultDialog();
        mPresenter.createClasses(className, classDesc, headerTeacherId, adminTeacherId, teacherIds, graduateYear);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns no data leaves the current selection unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_HEADER_TEACHER) {
            // A single pick shows a count of 1; a missing id reads as 0, which createClasses
            // treats as not chosen.
            this.headerTeacherId = data.getIntExtra("id", 0);
            if (headerTeacherId > 0) {
                tvHeaderTeacherNumber.setText(String.valueOf(1));
            }
        } else if (requestCode == REQUEST_CODE_ADMIN_TEACHER) {
            this.adminTeacherId = data.getIntExtra("id", 0);
            if (adminTeacherId > 0) {
                tvAdminTeacherNumber.setText(String.valueOf(1));
            }
        } else if (requestCode == REQUEST_CODE_TEACHERS) {
            // The count shows the list size, so three ids give "3"; a null list replaces
            // teacherIds but leaves the label as it was.
            this.teacherIds = data.getIntegerArrayListExtra("ids");
            if (teacherIds != null) {
                tvTeacherNumber.setText(String.valueOf(teacherIds.size()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are detached and cleared before the base teardown runs.
        if (inputDialog != null) {
            inputDialog.detach();
            inputDialog = null;
        }

        if (numberPickerDialog != null) {
            numberPickerDialog.detach();
            numberPickerDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void createSuccess(String message) {
        showToast(message);
        hideDefaultDialog();
        finish();
    }
}
