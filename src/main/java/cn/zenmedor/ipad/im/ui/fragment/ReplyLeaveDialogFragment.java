/*
 * Shows a leave request carried by a chat message and lets a permitted member approve or reject
 * it. onCreateView binds the views and calls initView, which fills the fixed text from the message
 * attachment, fetches the request's current state from the server and hooks up the two check
 * boxes. When that answer arrives, showLeaveState shows either a colored state label or, for a
 * pending request the current member may answer, the reply controls. A yes or no click goes
 * through onClick to replyLeave, which sends state 2 or 3 with the parent-notice flag and closes
 * the dialog once the server reports success.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.custom.CustomLeaveContent;
import cn.zenmedor.ipad.im.util.IMChatTimeUtil;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StudentLeaveBean;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

/**
 * Dialog for one leave request taken from a chat message. setLeaveContent and setNotify must be
 * called before the view is created, because initView reads both only once, from onCreateView.
 */
public class ReplyLeaveDialogFragment extends DialogFragment {
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.tv_leave_name)
    TextView tvLeaveName;
    @Bind(R.id.tv_leave_type)
    TextView tvLeaveType;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_leave_time)
    TextView tvLeaveTime;
    @Bind(R.id.tv_leave_reason)
    TextView tvLeaveReason;
    @Bind(R.id.cb_notice_patriarch)
    CheckBox cbNoticePatriarch;
    @Bind(R.id.cb_not_notify)
    CheckBox cbNotNotify;
    @Bind(R.id.bt_yes)
    Button btYes;
    @Bind(R.id.bt_no)
    Button btNo;
    @Bind(R.id.fl_reply_container)
    LinearLayout flReplyContainer;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    /**
     * Set by setLeaveContent. Its id keys both the state lookup and the reply, and its attachment
     * supplies the displayed text and the leave type.
     */
    private CustomLeaveContent customLeaveContent;
    //是否通知家长
    private boolean noticePatriarch;
    //是否显示 复选框
    private boolean isNotify;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_leave, container,
                false);
        // Binding has to come before initView, which writes to the bound fields and attaches
        // listeners to them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setLeaveContent(CustomLeaveContent customLeaveContent) {
        this.customLeaveContent = customLeaveContent;
    }

    public void setNotify(boolean isNotify) {
        this.isNotify = isNotify;

    }

    private void initView() {
        // Without content, nothing is filled, no state is fetched and no check box listener is
        // set, so the reply area stays as the layout inflates it.
        if (customLeaveContent == null) return;
        CustomLeaveContent.ContentAttachmentBean contentAttachment = customLeaveContent.contentAttachment;
        if (contentAttachment != null) {
            tvLeaveName.setText(contentAttachment.studentName);
            tvClassName.setText(contentAttachment.className);
            // Type 1 selects the first label, and any other value, including 0, selects the
            // second.
            tvLeaveType.setText(contentAttachment.type == 1 ? "(校外请假)" : "(校内请假)");

            tvStartTime.setText(IMChatTimeUtil.formatTime(contentAttachment.beginTime, ""));
            tvEndTime.setText(IMChatTimeUtil.formatTime(contentAttachment.endTime, ""));

            tvLeaveTime.setText(contentAttachment.dayCount);
            tvLeaveReason.setText(contentAttachment.memo);
        }


        // The request runs asynchronously, so its answer may arrive after the dialog's view has
        // been destroyed.
        IMOkGo.getInstance().findOrgLeave(customLeaveContent.id, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // ButterKnife.unbind in onDestroyView sets tvState to null, so this skips a late
                // response instead of touching released views.
                if (tvState == null) return;
                showLeaveState(response.body());
            }
        });

        cbNoticePatriarch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                noticePatriarch = isChecked;
            }


        });

        cbNotNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference stores the inverse of the box: checking it saves false under
                // im_notify_leave, and unchecking it saves true.
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_leave",
                        !isChecked);
            }
        });
    }

    private void showLeaveState(String body) {
        StudentLeaveBean leave = null;
        try {
            // The body must hold the leave under a root key. A missing root, malformed JSON or a
            // failed conversion throws, is caught and leaves leave null, so the method returns
            // without changing any view.
            leave = JSONObject.parseObject(JSONObject.parseObject(body).getJSONObject("root").toJSONString(),
                    StudentLeaveBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (leave == null) return;

        int state = leave.state;

        Member member = MemberInfo.getInstance().getMember();
        // States 1, 2 and 3 each get a label and color. Any other value leaves tvState's text as
        // it was but still reaches the visibility choice below.
        if (state == 1) {
            tvState.setText("待批复");
            tvState.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color
                    .color_text_gray));

        } else if (state == 2) {
            tvState.setText("已同意");
            tvState.setTextColor(Color.GREEN);

        } else if (state == 3) {
            tvState.setText("已拒绝");
            tvState.setTextColor(Color.RED);
        }

        // Reply controls replace the label only when the leave is pending (state 1) and a member
        // with an org id is logged in whose role id is missing or not 2. For example, state 1 with
        // role id 2 falls to the else branch and shows the pending label.
        if (state == 1 && member != null && member.getOrgId() != null && (member.getRoleId() == null || member.getRoleId() != 2)) {
            tvState.setVisibility(View.GONE);
            flReplyContainer.setVisibility(View.VISIBLE);
            if (customLeaveContent != null && customLeaveContent.contentAttachment != null) {
                int type = customLeaveContent.contentAttachment.type;
                // Leave type 1 also shows the parent-notice box and the phone line, and other
                // types hide both.
                cbNoticePatriarch.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                tvTel.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            }
            // Read when the response arrives, so setNotify must already have been called.
            cbNotNotify.setVisibility(isNotify ? View.VISIBLE : View.GONE);
        } else {
            flReplyContainer.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class tears down the view. The tvState check in
        // the pending state callback relies on this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.bt_no, R.id.bt_yes})
    public void onClick(View view) {
        // Both buttons share this handler: no sends 3 and yes sends 2, the codes showLeaveState
        // labels in red and green.
        switch (view.getId()) {
            case R.id.bt_no:
                replyLeave(3);
                break;
            case R.id.bt_yes:
                replyLeave(2);
                break;
        }
    }

    private void replyLeave(int state) {
        if (customLeaveContent == null) return;
        // The server takes the parent notice as 1 or 0, from the last checked state of
        // cbNoticePatriarch recorded by its listener.
        int notify = noticePatriarch ? 1 : 0;
        IMOkGo.getInstance().modifyOrgLeave(customLeaveContent.id, state, notify,
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a successful reply closes the dialog. This callback overrides
                        // nothing for other outcomes, so the dialog stays open and can be answered
                        // again.
                        dismiss();
                    }
                });
    }
}
