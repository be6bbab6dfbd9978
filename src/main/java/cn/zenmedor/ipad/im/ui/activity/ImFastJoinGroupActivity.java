/*
 * Screen for joining an IM group by typing its numeric id. The title bar's confirm button runs
 * joinGroup, which checks that the text is an integer, asks the server to add the current member,
 * and opens the group chat on "success". On "failed" it shows the server's message on the input
 * and, when state is "notQuicklyJoin", reveals the apply button. That button opens the group's
 * profile page for the typed id, and any edit to the field hides it again.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.im.activity.GroupProfileActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;

/***
 * IM快速加入群组
 */
public class ImFastJoinGroupActivity extends BasicActivity {

    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.et_group_num)
    EditText etGroupNum;
    @Bind(R.id.bt_apply_join)
    Button btApplyJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_fast_join_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("快速进群");
        // Shows the title bar's confirm button, which is this screen's join trigger; the menu
        // click is left empty.
        titleLayout.getSureButtonView().setVisibility(View.VISIBLE);
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {

            @Override
            public void onSureClick(View sureView) {
                joinGroup();
            }

            @Override
            public void onMenuClick(View menuView) {
            }
        });


        etGroupNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Hiding the apply button on every edit ties it to the id just refused; a new id
                // must be submitted and refused again before the button can reappear.
                btApplyJoin.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void joinGroup() {
        // The text is trimmed first; empty or non-integer input (e.g. "12a", or a number beyond
        // int range) shows the same error and sends nothing.
        final String groupId = etGroupNum.getText().toString().trim();
        if (TextUtils.isEmpty(groupId)) {
            etGroupNum.setError("请输入群ID!");
            return;
        }
        final Integer groupNum;
        try {
            groupNum = Integer.valueOf(groupId);
        } catch (NumberFormatException e) {
            etGroupNum.setError("请输入群ID!");
            return;
        }
        showDefaultLoadingDialog("请稍候···");
        // Joins with the signed-in member's id; the server gets the parsed number, while the chat
        // screen gets the trimmed text.
        IMOkGo.getInstance().joinGroupWithGroupId(groupNum, MemberInfo.getInstance().getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject result = null;
                try {
                    result = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An unparseable body shows a generic failure on the input; a body with no
                // "result" key changes nothing on screen.
                if (result == null) {
                    etGroupNum.setError("加入群组失败");
                    return;
                }
                if (result.containsKey("result")) {
                    String resultString = result.getString("result");
                    if ("failed".equals(resultString)) {
                        try {
                            etGroupNum.setError(result.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only this state offers the apply path; other failures show the message
                        // alone.
                        if (result.containsKey("state")) {
                            String state = result.getString("state");
                            if ("notQuicklyJoin".equals(state)) {
                                btApplyJoin.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if ("success".equals(resultString)) {
                        IMChatActivity.navToChat(ImFastJoinGroupActivity.this,
                                groupId, TIMConversationType.Group);
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                hideDefaultLoadingDialog();
                etGroupNum.setError("请检查网络!");
                super.onError(response);
            }
        });
    }

    @OnClick(R.id.bt_apply_join)
    public void onViewClicked() {
        // Uses the field's current text, which still matches the refused id because any edit would
        // have hidden this button.
        String groupId = etGroupNum.getText().toString().trim();
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        Intent intent = new Intent(ImFastJoinGroupActivity.this, GroupProfileActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }
}
