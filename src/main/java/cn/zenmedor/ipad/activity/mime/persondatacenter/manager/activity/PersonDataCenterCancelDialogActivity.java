/*
 * Asks the user to confirm account cancellation, reusing the delete-confirmation layout with its
 * labels rewritten. onCreate finds the views and registers this activity as the click listener for
 * the exit and agree areas. Exit closes the dialog. Agree runs loginOut, which loads the current
 * member from the local database, passes it to Logout and then opens AgreementActivity.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.AgreementActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.Logout;

import com.lzy.okgo.model.HttpParams;

public class PersonDataCenterCancelDialogActivity extends Activity implements View.OnClickListener {

    LinearLayout ll_exit;
    LinearLayout ll_agree;
    EditText et_dialog;
    TextView tv_title;
    TextView tv_hint;
    TextView tv_cancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.item_person_data_delete_dialog);
        // Touches outside the window do not dismiss it, so the user must pick exit or agree.
        setFinishOnTouchOutside(false);

        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);

        et_dialog = (EditText) findViewById(R.id.et_dialog);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        ll_exit.setOnClickListener(this);
        ll_agree.setOnClickListener(this);

        tv_cancel.setText("注销");
        tv_hint.setText("是否进行账号注销");
    }

    protected HttpParams createHttpParams() {
        HttpParams params = new HttpParams();
        // orgId is added only when it is positive; with an id of 0 the params stay empty.
        if (MemberInfo.getInstance().getOrgId() > 0)
            params.put("orgId", MemberInfo.getInstance().getOrgId());
        return params;
    }

    private void loginOut() {
        DBplayer dBplayer = new DBplayer(this, Member.class);
        // The member whose stored state is 1 is the one handed to Logout; the cast expects
        // queryByState to return a Member for this DBplayer.
        Member member = (Member) dBplayer.queryByState(1);

        //注销该用户
        Logout mLogout = new Logout();
        mLogout.logout(this, member, false);
        //协议界面
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_exit:
                //页面销毁
                finish();
                break;
            case R.id.ll_agree:
                //退出登录
                loginOut();

                break;
        }
    }
}
