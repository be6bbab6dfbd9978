/*
 * Form for creating a teacher comment for one class. It pre-fills a suggested title, validates the
 * entered title on submit and passes it with the class id to the presenter. A success closes the
 * screen after a toast, and a failure only hides the dialog so the user can try again.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.TeachCommentCreatePresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentCreateView;
import cn.zenmedor.ipad.util.Formatter;

public class TeachCommentCreateActivity extends BaseCompatActivity<TeachCommentCreatePresenter> implements TeachCommentCreateView {
    @Bind(R.id.et_title)
    EditText etTitle;
    private int classId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_comment_create;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The default title joins a short form of the current date, the signed-in member's name
        // and a fixed suffix meaning "comment".
        etTitle.setText(String.format("%s%s评语", Formatter.formatDate_mm_dd3(System.currentTimeMillis()), MemberInfo.getInstance().getName()));
        // Defaults to 0 when the launching intent carries no "classId".
        classId = getIntent().getIntExtra("classId", 0);
    }

    @Override
    protected void initData() {
        mPresenter = new TeachCommentCreatePresenter(this);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // The base dialog is hidden on failure as well as on success, so a failed create leaves
        // the form usable.
        hideDefaultDialog();
    }

    @OnClick({R.id.ib_back, R.id.tb_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_add:
                // Trimming makes a title of only spaces count as empty, and an empty title shows a
                // prompt and stops before any request is made.
                String title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    message("请输入标题");
                    return;
                }
                mPresenter.createComment(classId, title);
                break;
        }
    }

    @Override
    public void createCommentSuccess(TeachComment teachComment, String message) {
        showToast(message);
        hideDefaultDialog();
        // Closing here returns to the comment list, which requests its first page again in
        // onRestart.
        finish();
    }
}
