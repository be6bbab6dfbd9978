/*
 * Edits an existing class. initView reads the class id from the launching intent and wires live
 * length counters to the name and description inputs; initData creates the presenter and asks for
 * that class, and showClassesInfo fills the form when it arrives. Saving validates the inputs,
 * shows a progress dialog and hands the values to the presenter; modifySuccess or errorData hides
 * that dialog, and success also closes the screen. The graduate year comes from a lazily created
 * number picker that is released in onDestroy.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesModifyPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesModifyView;
import cn.zenmedor.ipad.widget.NumberPickerDialog;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

public class ClassesModifyActivity extends BaseCompatActivity<ClassesModifyPresenter> implements ClassesModifyView {
    @Bind(R.id.tv_class_name_length)
    TextView tvClassNameLength;
    @Bind(R.id.et_class_name)
    EditText etClassName;
    @Bind(R.id.tv_class_desc_length)
    TextView tvClassDescLength;
    @Bind(R.id.et_class_desc)
    EditText etClassDesc;
    @Bind(R.id.tv_class_year)
    TextView tvClassYear;

    /**
     * Id of the class being edited; it is 0 when the intent carried no classId extra, and it is
     * passed unchanged to both the load call and the modify call.
     */
    private int classId;
    private NumberPickerDialog numberPickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getIntExtra("classId", 0);
        etClassName.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, so the counter reflects the whole text; a
                // 7-character name shows "7/15". The counter only displays the length.
                String content = etClassName.getText().toString();
                tvClassNameLength.setText(String.format("%s/15", content.length()));
            }
        });
        etClassDesc.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = etClassDesc.getText().toString();
                tvClassDescLength.setText(String.format("%s/30", content.length()));
            }
        });
    }

    @Override
    protected void initData() {
        // Created here so the presenter exists before the load request on the next line.
        mPresenter = new ClassesModifyPresenter(this);
        mPresenter.getClassInfo(classId);
    }

    @Override
    public void errorData(String errorInfo, boolean isLoadMore) {
        super.errorData(errorInfo, isLoadMore);
        // Hides the progress dialog that save shows, so a failed request does not leave it open.
        hideDefaultDialog();
    }

    @Override
    public void showClassesInfo(Classes classes) {
        // A null result leaves the form untouched.
        if (classes == null) {
            return;
        }
        etClassName.setText(classes.className);
        // TextUtils.isEmpty guards a null name, which would otherwise throw on length(); a null or
        // empty name both give "0/15".
        tvClassNameLength.setText(String.format("%s/15", TextUtils.isEmpty(classes.className) ? 0 : classes.className.length()));
        etClassDesc.setText(classes.classDesc);
        tvClassDescLength.setText(String.format("%s/30", TextUtils.isEmpty(classes.classDesc) ? 0 : classes.classDesc.length()));
        tvClassYear.setText(classes.graduateYear);
    }

    @Override
    public void modifySuccess(String message) {
        hideDefaultDialog();
        showToast(message);
        // The screen closes only after a successful modify; errors keep it open for another try.
        finish();
    }

    @OnClick({R.id.ib_back, R.id.tb_save, R.id.tv_text_class_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_save:
                save();
                break;
            case R.id.tv_text_class_year:
                chooseGraduateYear();
                break;
            default:
        }
    }

    /**
     * Name and year are required and are checked in that order, so only the first missing one is
     * reported; the description may be empty. Values are trimmed first, so a name of only spaces
     * counts as empty.
     */
    private void save() {
        String className = etClassName.getText().toString().trim();
        if (TextUtils.isEmpty(className)) {
            showToast("请输入班级名称");
            return;
        }

        String graduateYear = tvClassYear.getText().toString().trim();
        if (TextUtils.isEmpty(graduateYear)) {
            showToast("请设置学届");
            return;
        }

        String classDesc = etClassDesc.getText().toString().trim();

        // The dialog is shown before the request and hidden by modifySuccess or errorData.
        showDefaultDialog();
        mPresenter.modifyClasses(classId, className, classDesc, graduateYear);
    }

    private void chooseGraduateYear() {
        // The picker is created once and reused. Its listener is reset on each open and copies the
        // picked year into the year label, which save later reads back.
        if (numberPickerDialog == null) {
            numberPickerDialog = new NumberPickerDialog(this);
        }
        numberPickerDialog.setTitle("设置学届");
        numberPickerDialog.setOnDialogViewClickListener(v -> {
            tvClassYear.setText(numberPickerDialog.getYear());
            numberPickerDialog.dismiss();
        });
        numberPickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the picker through detach and clears the field before the base teardown runs.
        if (numberPickerDialog != null) {
            numberPickerDialog.detach();
            numberPickerDialog = null;
        }
        super.onDestroy();
    }
}
