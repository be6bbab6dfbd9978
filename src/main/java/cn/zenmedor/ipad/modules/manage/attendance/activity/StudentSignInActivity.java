/*
 * Screen that signs in to one attendance check. initData takes the check's id from the Intent and
 * creates StudentSignInPresenter. The sign-in button opens a loading dialog and passes that id to
 * the presenter. signInResult closes the dialog and finishes the screen only on success.
 */
package cn.zenmedor.ipad.modules.manage.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.manage.attendance.presenter.StudentSignInPresenter;
import cn.zenmedor.ipad.modules.manage.attendance.viewfeatures.StudentSignInView;

public class StudentSignInActivity extends BaseCompatActivity<StudentSignInPresenter> implements StudentSignInView {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_sign_in)
    TextView tbSignIn;
    private int signId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_sign_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("点到");
    }

    @Override
    protected void initData() {
        // getIntExtra falls back to 0 when the Intent carries no signId extra, and that 0 is then
        // what gets sent.
        signId = getIntent().getIntExtra("signId", 0);
        mPresenter = new StudentSignInPresenter(this);
    }

    /**
     * Back and sign-in share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.ib_back, R.id.tb_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_sign_in:
                showDefaultDialog();
                if (mPresenter != null)
                    mPresenter.signIn(signId);
                break;
        }
    }

    @Override
    public void signInResult(boolean isSuccess) {
        hideDefaultDialog();
        if (isSuccess) {
            finish();
        }
    }
}
