/*
 * Lets a teacher open an attendance session for the class saved in preferences. Tapping the card
 * sends the member and class id, and a successful reply's root object becomes an
 * OrgCheckAttendance that is passed, with the class id, to PunchCardDetailActivity. A missing
 * member, an unreadable reply or a network error ends with a toast instead.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

/**
 * 教师发起签到
 */
public class TeaStartPunchCardActivity extends BasicActivity {

    /**
     * Result of the latest start request; reset before each parse so that a failed parse cannot
     * reuse an earlier session.
     */
    private OrgCheckAttendance startAttendence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_start_punch_card);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.cardView)
    public void onClick() {
        startPunchCardOnNet();
    }

    /**
     * 开始签到
     */
    private void startPunchCardOnNet() {
        // uiSwitch(1) here is paired with uiSwitch(2) in both callbacks.
        uiSwitch(1);
        if (member == null) {
            ToastUtil.showToast(this, "用户信息异常");
            return;
        }
        // classInfo is read from preferences on each tap; its id names the class the session is
        // started for.
        OrgClasses classes = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        SchoolHelper.startPunchCardOnNet(member, classes.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                startAttendence = null;
                // Any failure here, including a missing root object, is caught silently and leaves
                // startAttendence null, which is then reported as a failure.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    JSONObject jsonObject1 = jsonObject.getJSONObject("root");
                    startAttendence = JSONObject.parseObject(jsonObject1.toJSONString(), OrgCheckAttendance.class);
                } catch (Exception e) {
                }

                if (startAttendence == null) {
                    ToastUtil.showToast(TeaStartPunchCardActivity.this, "开启失败!");
                } else {
                    Intent intent = new Intent(getApplicationContext(), PunchCardDetailActivity.class);
                    intent.putExtra("checkAttendence", startAttendence);
                    // The class id is read from preferences again for the detail screen.
                    intent.putExtra("classId", PrefUtils.getObject(TeaStartPunchCardActivity.this, "classInfo", OrgClasses.class).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                ToastUtil.showToast(TeaStartPunchCardActivity.this, "开启失败!");
                super.onError(response);
            }
        });

    }
}
