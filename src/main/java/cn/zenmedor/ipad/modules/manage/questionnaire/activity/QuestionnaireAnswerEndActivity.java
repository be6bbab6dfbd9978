/*
 * Closing screen for a questionnaire passed in the launching intent, offering back, share and
 * confirm buttons. Share wraps the questionnaire in a one-item list and builds custom chat
 * messages from it. It stores them in MessageBucket, then opens MessageShareChannelsDialog. Back
 * and confirm both just call onBackPressed.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;

import java.util.Collections;

@SuppressLint("NonConstantResourceId")
public class QuestionnaireAnswerEndActivity extends BaseCompatActivity {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    @Bind(R.id.title_layout)
    ConstraintLayout titleLayout;
    @Bind(R.id.iv_icon_success)
    ImageView ivIconSuccess;
    @Bind(R.id.ib_sure)
    TextView ibSure;

    Questionnaire questionnaire;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The extra key "questionnaire" must match the sender. A missing extra leaves the field
        // null, and the share button then does nothing.
        questionnaire = (Questionnaire) getIntent().getSerializableExtra("questionnaire");
    }

    @OnClick({R.id.ib_back, R.id.ib_share, R.id.ib_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_share:
                if (questionnaire != null) {
                    // The messages are placed in MessageBucket before the dialog is shown; the
                    // dialog itself is given no arguments here.
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildQuestionnaireMessage(Collections.singletonList(questionnaire)));
                    new MessageShareChannelsDialog().show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                }
                break;
            case R.id.ib_sure:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire_answer_end;
    }
}
