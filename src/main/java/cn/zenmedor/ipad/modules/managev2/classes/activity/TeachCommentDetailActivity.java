/*
 * Shows one student's finished evaluation in read-only form. initView fills the header from intent
 * extras: the student's name, and the evaluation title and description as already shown on the
 * member list. initData then asks the presenter for the stored evaluation by evaluation id and
 * student id. The presenter answers through showCommentInfo, which fills the three star bars and
 * the written comment.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachCommentDetail;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.TeachCommentDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentDetailView;

/**
 * 查看学生评价
 */
public class TeachCommentDetailActivity extends BaseCompatActivity<TeachCommentDetailPresenter>
        implements TeachCommentDetailView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.rating_profession)
    RatingBar ratingProfession;
    @Bind(R.id.rating_altitude)
    RatingBar ratingAltitude;
    @Bind(R.id.rating_daily)
    RatingBar ratingDaily;
    @Bind(R.id.tv_comment)
    TextView tvComment;

    /**
     * Both ids come from the intent in initView and must be set before initData passes them to the
     * presenter. A missing extra leaves 0.
     */
    private int studyCommentId;
    private int studentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_comment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title shows as blank text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        studyCommentId = getIntent().getIntExtra("studyCommentId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);

        String commentTitle = getIntent().getStringExtra("commentTitle");
        // These extras carry the text of the list screen's header views, so they match what the
        // user saw there.
        tvCommentTitle.setText(commentTitle);

        String commentDesc = getIntent().getStringExtra("commentDesc");
        tvDesc.setText(commentDesc);
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view, so results come back through
        // showCommentInfo.
        mPresenter = new TeachCommentDetailPresenter(this);
        mPresenter.getCommentInfo(studyCommentId, studentId);
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    // -------------------------- 接口回调 ------------------------

    @Override
    public void showCommentInfo(TeachCommentDetail data) {
        // A null result leaves the stars at their layout defaults and the comment empty.
        if (data == null) return;
        ratingProfession.setRating(data.professionStar);
        // The second bar, named altitude, shows the learningStar score.
        ratingAltitude.setRating(data.learningStar);
        ratingDaily.setRating(data.dailyStar);
        tvComment.setText(data.content);
    }
}
