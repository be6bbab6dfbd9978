/*
 * Turns an IM message carrying a JSON questionnaire into a chat card showing a cover image, state,
 * name and participation counts. The constructor decodes the payload into a Questionnaire.
 * showMessage renders it and wires a click to navToQuestionnaire, which picks the statistics page
 * for ended questionnaires and the answer page otherwise. Unlike the other custom cards,
 * getSummary uses the questionnaire name and does not consult the revoke summary.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireStartAnswerActivity;
import cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireStatisticsActivity;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class IMCustomQuestionnaireMessage extends IMMessage {
    private Questionnaire questionnaire;

    public IMCustomQuestionnaireMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        // A null first element fails the instanceof test, so no separate null check is needed, and
        // questionnaire then stays null.
        if (elem instanceof TIMCustomElem) {
            //获取当前自定义消息的data数据
            byte[] data = ((TIMCustomElem) elem).getData();
            //将data转换成字符串
            String str = new String(data);
            try {
                // The outer JSON is read as CustomContentRoot and its content string is parsed
                // again into Questionnaire. Exceptions are printed and leave questionnaire null.
                questionnaire = JSONObject.parseObject(JSONObject.parseObject(str, CustomContentRoot.class).content, Questionnaire.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates to the base class unchanged.
     */
    @Override
    public boolean canTransmit() {
        return super.canTransmit();
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            //显示消息并返回
            return;
        }
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_questionnaire, null);
        // Even when questionnaire is null, the unfilled layout is still added and given a click
        // listener, and a click then does nothing.
        if (questionnaire != null) {
            ((SimpleDraweeView) view.findViewById(R.id.iv_image)).setImageURI(Uri.parse(questionnaire.attachment != null ? ImageUrlUtils.getImageUrlWithWidth(questionnaire.attachment.getFileRemotePath(), DensityUtil.dip2px(80)) : "null"));

            // States 1, 2 and 3 map to unpublished, in progress and ended, and any other value
            // keeps the in-progress label.
            String state = "进行中";
            if (questionnaire.state == 1) {
                state = "未发布";
            } else if (questionnaire.state == 2) {
                state = "进行中";
            } else if (questionnaire.state == 3) {
                state = "已结束";
            }
            TextView tvState = view.findViewById(R.id.tv_state);
            tvState.setText(state);
            // Only state 2 is blue; every other state is gray, including unknown states shown as
            // in progress. The count line below then reads, for example, 12人已参与 共5题 for partNumber
            // 12 and number 5.
            tvState.setTextColor(questionnaire.state == 2 ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlue3b7) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGray888));
            ((TextView) view.findViewById(R.id.tv_title)).setText(questionnaire.name);
            ((TextView) view.findViewById(R.id.tv_count)).setText(String.format("%s%s%s%s", questionnaire.partNumber, "人已参与 共", questionnaire.number, "题"));

        }
        FrameLayout frameLayout = getBubbleContainerView(viewHolder);
        frameLayout.addView(view);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToQuestionnaire(context);
            }
        });
        showStatus(viewHolder);
    }

    /**
     * 点击跳转：已结束的问卷进入统计页，否则进入答题页
     */
    private void navToQuestionnaire(Context context) {
        if (context == null || questionnaire == null) {
            return;
        }
        // Both targets receive the id and the whole questionnaire object as extras.
        if (questionnaire.state == 3) {
            context.startActivity(new Intent(context, QuestionnaireStatisticsActivity.class).putExtra("questionnaireId", questionnaire.id).putExtra("questionnaire", questionnaire));
        } else {
            context.startActivity(new Intent(context, QuestionnaireStartAnswerActivity.class).putExtra("questionnaireId", questionnaire.id).putExtra("questionnaire", questionnaire));
        }
    }

    @Override
    public String getSummary() {
        // Falls back to the fixed questionnaire label when there is no decoded questionnaire or
        // its name is empty.
        return questionnaire != null && !TextUtils.isEmpty(questionnaire.name) ? questionnaire.name : "问卷调查";
    }

    /**
     * These are empty overrides: the BaseViewHolder overload draws nothing and save persists
     * nothing.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public void save() {

    }
}
