/*
 * Form for adding one conduct record to a student. initData asks the presenter for the student's
 * remaining score and the discipline types, which come back through showRemainScore and
 * showDisciplineTypes. Tapping a type makes it the selection, and submit checks the selection and
 * the description before sending them with today's date. On success, addDisciplineSuccess closes
 * the screen with RESULT_OK.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.DisciplineTypeAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.entity.DisciplineType;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.DisciplineAddPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.DisciplineAddView;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 给一个学生（extra studentId，title 为姓名）添加操行记录：显示剩余操行分，选违纪项（扣该项的分），
 * 填违纪情况和处理意见，违纪时间为今天。成功后以 RESULT_OK 返回
 */
public class DisciplineAddActivity extends BaseCompatActivity<DisciplineAddPresenter> implements DisciplineAddView {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_remain_score)
    TextView tvRemainScore;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_desc)
    EditText etDesc;
    @Bind(R.id.et_process)
    EditText etProcess;

    private int studentId;
    /**
     * Stays null until a type is tapped, and submit refuses to send while it is null. A later tap
     * replaces the selection.
     */
    private DisciplineType selectedType;
    private DisciplineTypeAdapter disciplineTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discipline_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Becomes 0 if the extra is missing, and is sent as it is.
        studentId = getIntent().getIntExtra("studentId", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvRight.setText("提交");
        tvType.setText("请选择违纪项");
        // Types are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(disciplineTypeAdapter = new DisciplineTypeAdapter(null));
        disciplineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedType = disciplineTypeAdapter.getItem(position);
                // For example, name 迟到 with operatePoints 2 shows 违纪项: 迟到  扣 2 分.
                tvType.setText(String.format("违纪项: %s  扣 %s 分", selectedType.name, selectedType.operatePoints));
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new DisciplineAddPresenter(this);
        mPresenter.getRemainScore(studentId);
        mPresenter.getDisciplineTypes();
    }

    @OnClick({R.id.ib_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void submit() {
        if (selectedType == null) {
            showToast("请选择违纪项");
            return;
        }
        // Only the description is required. The processing note may be empty and is sent trimmed.
        String description = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            showToast("请填写违纪情况");
            return;
        }
        // The keyboard closes and a progress dialog shows before the request; addDisciplineSuccess
        // hides the dialog.
        hideSoftInputFromWindow();
        showDefaultDialog();
        // The date is today, formatted by Formatter.formatDate_yyyy_mm_dd. The deducted points
        // come from the chosen type, not from user input.
        mPresenter.addDiscipline(studentId, selectedType.id, Formatter.formatDate_yyyy_mm_dd(System.currentTimeMillis()),
                selectedType.operatePoints, description, etProcess.getText().toString().trim());
    }

    @Override
    public void showDisciplineTypes(List<DisciplineType> disciplineTypes) {
        disciplineTypeAdapter.setNewData(disciplineTypes);
    }

    @Override
    public void showRemainScore(Discipline discipline) {
        // A null result leaves the score line as the layout has it.
        if (discipline != null) {
            tvRemainScore.setText(String.format("剩余操行分: %s / %s", discipline.hasOperatePoints, discipline.fullOperatePoints));
        }
    }

    @Override
    public void addDisciplineSuccess(Discipline discipline, String message) {
        hideDefaultDialog();
        // Shows the given message when it is present, otherwise 添加成功.
        showToast(TextUtils.isEmpty(message) ? "添加成功" : message);
        // This RESULT_OK makes DisciplineRecordActivity reload its list and pass RESULT_OK on to
        // the class list.
        setResult(RESULT_OK);
        finish();
    }
}
