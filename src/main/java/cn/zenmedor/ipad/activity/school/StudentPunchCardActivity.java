/*
 * Lets a student check in to an attendance session: tapping the card sends the session's
 * checkAttenId, taken from the launching intent's punchCard extra, together with the logged-in
 * member. On success the id is saved in preferences and the screen closes; otherwise the server's
 * message or a failure toast is shown.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.PunchCardMessage;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

public class StudentPunchCardActivity extends BasicActivity {

    /**
     * Read from the intent on each tap; the success callback needs it to store its id.
     */
    private PunchCardMessage punchCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_punch_card);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.cardView)
    public void onClick() {
        punchCard();
    }


    private void punchCard() {
        // uiSwitch(1) here is paired with uiSwitch(2) in both callbacks.
        uiSwitch(1);
        punchCard = (PunchCardMessage) getIntent().getSerializableExtra("punchCard");
        // member is inherited; when it is not set, it is loaded from the local database.
        if (member == null) {
            DBplayer<Member> dBplayer = new DBplayer<>(getApplicationContext(), Member.class);
            member = dBplayer.queryByState(1);            //获取登录的对象
        }
        punchCard = (PunchCardMessage) getIntent().getSerializableExtra("punchCard");
        SchoolHelper.studentPunchCard(member, punchCard.getCheckAttenId(), new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                boolean isSuccess = jsonObject.containsKey("result");
                // Success needs a result key whose value equals success in any letter case; any
                // other reply shows the server's message field.
                if (isSuccess && jsonObject.getString("result").toLowerCase().equals("success")) {
                    ToastUtil.showToast(StudentPunchCardActivity.this, "签到成功!");
                    PrefUtils.putInt(getApplicationContext(), "checkAttenId", punchCard.getCheckAttenId());
                    finish();   //消失当前页面
                } else {
                    ToastUtil.showToast(StudentPunchCardActivity.this, jsonObject.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                ToastUtil.showToast(StudentPunchCardActivity.this, "签到失败!");
                super.onError(response);
            }
        });
    }
}
