/*
 * Screen for inviting new members into a chat group. It shows a title bar titled 邀请新成员 with its
 * confirm button made visible, and routes the confirm click to inviteMember. The search box, clear
 * icon and search button are bound by resource id alongside the title bar.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

@Deprecated
public class IMChatGroupAddMemberActivity extends BasicActivity implements TextWatcher{
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.iv_bt_clear)
    ImageView ivBtClear;
    @Bind(R.id.fl_bt_search)
    LinearLayout flBtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. initView reads titleLayout, so the layout must be set and
        // the views bound before it runs.
        setContentView(R.layout.activity_imchat_group_add_member);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();

        titleLayout.setTitle("邀请新成员");
        // The title bar's confirm button is shown only because of this call, and onSureClick can
        // fire only while it is visible.
        titleLayout.getSureButtonView().setVisibility(View.VISIBLE);
        // onMenuClick has an empty body, so on this title bar only the confirm action leads
        // anywhere.
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onSureClick(View v) {
                inviteMember();
            }

            @Override
            public void onMenuClick(View v) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * 邀请好友入群
     */
    private void inviteMember(){

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
