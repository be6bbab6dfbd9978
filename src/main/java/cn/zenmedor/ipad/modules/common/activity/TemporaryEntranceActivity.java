/*
 * Entry screen with five buttons, each of which opens a different activity; it keeps no state, and
 * its setup hooks do nothing.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.activity.TimeTableTeacherClassListActivity;
import cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireListActivity;
import cn.zenmedor.ipad.modules.platformv2.exam.activity.ExamMainActivity;
import cn.zenmedor.ipad.modules.rtc.activity.RtcRoomStudentActivity;
import cn.zenmedor.ipad.modules.rtc.activity.RtcRoomTeacherActivity;

public class TemporaryEntranceActivity extends BaseCompatActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_temporary_entrance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * The id list must match the views bound for onViewClicked. Each case starts one activity with
     * a plain intent and no extras, and this screen stays on the back stack beneath it.
     */
    @OnClick({R.id.button5, R.id.button3, R.id.button7, R.id.button8, R.id.button9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cases do not follow the button numbering: button5 opens
            // TimeTableTeacherClassListActivity, button3 opens QuestionnaireListActivity, button7
            // and button8 open RtcRoomTeacherActivity and RtcRoomStudentActivity, and button9
            // opens ExamMainActivity.
            case R.id.button5:
                startActivity(new Intent(this, TimeTableTeacherClassListActivity.class));
                break;
            case R.id.button3:
                startActivity(new Intent(this, QuestionnaireListActivity.class));
                break;
            case R.id.button7:
                startActivity(new Intent(this, RtcRoomTeacherActivity.class));
                break;
            case R.id.button8:
                startActivity(new Intent(this, RtcRoomStudentActivity.class));
                break;
            case R.id.button9:
                startActivity(new Intent(this, ExamMainActivity.class));
                break;
        }
    }
}
