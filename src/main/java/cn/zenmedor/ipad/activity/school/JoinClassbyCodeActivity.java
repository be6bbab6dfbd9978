/*
 * Lets a user join a class by typing an invite code. The button reads the trimmed code, rejects an
 * empty one with a toast, and otherwise sends it with the member field inherited from
 * BasicActivity to SchoolHelper.getJoinClass. When the server's "result" passes HttpSee.isSuccess,
 * a JoinClassEvent with join true is posted on the EventBus and the screen closes; a request error
 * shows a failure toast.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.widget.AppTextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过邀请码加入班级
 */
public class JoinClassbyCodeActivity extends BasicActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.v_code)
    View vCode;
    @Bind(R.id.v_code_white)
    View vCodeWhite;
    @Bind(R.id.tv_invite)
    AppTextView tvInvite;
    @Bind(R.id.et_invite)
    EditText etInvite;
    @Bind(R.id.btn_join_class_student)
    Button btnJoinClassStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class_bycode);
        // initView reads the toolbar field, so it has to run after this bind.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // Gives the toolbar the title "邀请码加入班级" (join a class by invite code) through the base
        // class helper.
        initToolbar(toolbar, false, true, "邀请码加入班级");

    }

    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick(R.id.btn_join_class_student)
    public void onViewClicked() {
        // Surrounding spaces are dropped, so a code made only of spaces counts as empty and no
        // request is sent.
        String invite = etInvite.getText().toString().trim();
        if (!TextUtils.isEmpty(invite)) {
            getJoin(invite);
        } else {
            ToastUtil.showToast(JoinClassbyCodeActivity.this, "请输入正确的邀请码");
        }

    }

    public void getJoin(String invite) {

        SchoolHelper.getJoinClass(member, invite, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is read as a JSON object and its "result" string is judged by
                // HttpSee.isSuccess; when that check fails nothing is shown and the screen stays
                // open.
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    JoinClassEvent  joinClassEvent=new JoinClassEvent();
                    joinClassEvent.setJoin(true);
                    // Subscribers get join true, the same event JoinClassActivity posts after a
                    // successful join.
                    EventBus.getDefault().post(joinClassEvent);
                    finish();
                    ToastUtil.showToast(JoinClassbyCodeActivity.this, "加入班级成功！");
                }
            }
            @Override
            public void onError(Response<String> response) {
                // showToast is inherited from BasicActivity.
                showToast("加入班级失败");
                super.onError(response);
            }
        });
    }
}
