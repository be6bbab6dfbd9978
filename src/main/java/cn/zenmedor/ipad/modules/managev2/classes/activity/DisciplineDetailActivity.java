/*
 * Shows one conduct record as a block of text. initData requests the record by the disciplineId
 * extra, and showDisciplineDetail builds the lines when the record comes back.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.DisciplineDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.DisciplineDetailView;
import cn.zenmedor.ipad.util.Formatter;

/**
 * 一条操行记录（extra disciplineId）的详情：违纪项、扣分、违纪时间、违纪情况和处理意见
 */
public class DisciplineDetailActivity extends BaseCompatActivity<DisciplineDetailPresenter> implements DisciplineDetailView {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discipline_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter = new DisciplineDetailPresenter(this);
        // A missing extra sends id 0.
        mPresenter.getDisciplineDetail(getIntent().getIntExtra("disciplineId", 0));
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // The only bound click is the back button, so the id is not checked.
        onBackPressed();
    }

    @Override
    public void showDisciplineDetail(Discipline discipline) {
        if (discipline == null) {
            // A null record leaves the text view unchanged.
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("违纪项: ").append(discipline.typeName == null ? "" : discipline.typeName).append('\n');
        // The stored points are negated for display, so -2 shows as 2 and 2 shows as -2.
        builder.append("扣分: ").append(-discipline.operatePoints).append('\n');
        builder.append("违纪时间: ").append(Formatter.formatDate_yyyy_mm_dd(discipline.operateTime)).append('\n');
        builder.append("违纪情况: ").append(discipline.memo == null ? "" : discipline.memo);
        // Null type names and descriptions print as empty. The processing note is the exception:
        // its whole line is left out when it is empty.
        if (!TextUtils.isEmpty(discipline.processMemo)) {
            builder.append('\n').append("处理意见: ").append(discipline.processMemo);
        }
        tvDetail.setText(builder.toString());
    }
}
